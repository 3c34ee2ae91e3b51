/*
 * Collects the account view model's pending state and navigates once account creation moves on.
 * Success opens MainActivity and Loading opens KeySyncActivity, each with clearTask set.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import app.navigation.openActivity as launchActivity

class CreateAccountObserverCoroutine(private val activity: CreateAccountActivity) :
    suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        activity.accountViewModel.pendingState.collect {
            // Any other state is ignored and collection goes on.
            if (it == AccountViewModel.UiState.Success) launchActivity(MainActivity::class, activity, clearTask = true)
            else if (it == AccountViewModel.UiState.Loading) launchActivity(KeySyncActivity::class,
                activity, clearTask = true)
        }
    }
}
