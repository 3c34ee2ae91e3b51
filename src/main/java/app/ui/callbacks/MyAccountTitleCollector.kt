/*
 * Collects backupButtonText from the account view model and writes each emitted string onto the
 * create-backup button, so the latest emission is what shows.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import kotlinx.coroutines.flow.FlowCollector

class MyAccountTitleCollector(val activity: MyAccountActivity) {
    suspend fun observe(): Unit =
        with(activity) { accountViewModel.backupButtonText.collect(TitleTextHandler(activity)) }

    class TitleTextHandler(val activity: MyAccountActivity) : FlowCollector<String> {
        override suspend fun emit(title: String) {
            activity.binding.btnCreateBackUp.text = title
        }
    }
}
