/*
 * Sends one notification on or off change for the named setting through SummaryViewModel's
 * repository, first on the view model's dispatcher and then on IO for the repository call.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationStateUpdate(
    private val viewModel: SummaryViewModel,
    private val name: String,
    private val enabled: Boolean
) {

    suspend fun update() {
        withContext(viewModel.dispatcher) {
            withContext(Dispatchers.IO) {
                viewModel.repository.updateNotificationState(name, enabled)
            }
        }
    }
}
