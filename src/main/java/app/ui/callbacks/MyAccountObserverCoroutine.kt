/*
 * Suspends, collecting the account view model's signup state into MyAccountDeleteCollector while
 * that flow runs.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity

suspend fun MyAccountActivity.observeMyAccountDeletion(): Unit =
    accountViewModel.signupState.collect(MyAccountDeleteCollector(this))
