/*
 * Collects the login view model's loginVariant and drives the login screen from it. Success and
 * Failure choose which login layout to show, while Done and Loading move on to another activity.
 * Both layout cases swap the content view, rebind the views and log a LoginStart impression tagged
 * with the remote config for the signup-login scope. LoginStateHandler writes Done or Loading into
 * this same loginVariant after a sign-in that skips key restore.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parent.ui.activities.LoginActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.vms.LoginViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import experiment.ABTestRepository
import kotlinx.coroutines.CoroutineScope
import app.navigation.launchActivity
import app.navigation.openActivity as launchActivity

class LoginObserverCoroutine(private val activity: LoginActivity) :
    suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        activity.loginViewModel.loginVariant.collect {
            if (it == LoginViewModel.LoginState.SuccessState) {
                activity.setContentView(R.layout.activity_login_facebook);
                // bindViews runs after each setContentView, once the chosen layout is in place.
                activity.bindViews();
                activity.analytics.logEvent(EventType.ImpressionEvent,
                    TrackedEvent.LoginStart,
                    tracks = activity.remoteConfig.toMap(
                        ABTestRepository.TestScope.SignupLoginConfigScope));
            } else if (it == LoginViewModel.LoginState.FailureState) {
                activity.setContentView(R.layout.activity_login);
                activity.bindViews();
                activity.analytics.logEvent(EventType.ImpressionEvent,
                    TrackedEvent.LoginStart,
                    tracks = activity.remoteConfig.toMap(
                        ABTestRepository.TestScope.SignupLoginConfigScope));
            } else if (it == LoginViewModel.LoginState.DoneState) {
                // Done and Loading both open their next activity with clearTask set; other states
                // change nothing.
                launchActivity(MainActivity::class, activity, clearTask = true)
            
            } else if (it == LoginViewModel.LoginState.LoadingState) {
                launchActivity(KeySyncActivity::class, activity, clearTask = true)
            
            }
        }
    }
}
