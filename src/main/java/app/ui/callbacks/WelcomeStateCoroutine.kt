/*
 * Collects the welcome view model's state flow and turns each successful result into one screen
 * action. For example, Idle leads to WelcomeLayoutAction and NavigateToSetup leads to
 * OpenKeySyncAction. Each action is passed, together with the activity, to
 * EventBundles.runIfAppCompatActive, which decides whether to run it. invokeSuspend suspends for
 * as long as that collection lasts.
 */
package app.ui.callbacks

import app.extensions.EventBundles
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import com.evnevo.familykeeper.parent.ui.vms.WellComeScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

class WelcomeStateCoroutine(
    private val activity: WelcomeActivity
) {

    class WelcomeStateCollector(
        private val activity: WelcomeActivity
    ) : FlowCollector<ApiResult<*>> {

        override suspend fun emit(value: ApiResult<*>) {
            // Results other than SuccessResult reach the empty branch and leave the screen
            // unchanged.
            when (value) {
                is ApiResult.SuccessResult<*> -> {
                    val body: Any? = value.body
                    // The cast throws ClassCastException if a success body is null or not a
                    // ScreenState.
                    val screenState = body as WellComeScreenViewModel.ScreenState
                    when (screenState) {
                        WellComeScreenViewModel.ScreenState.Idle -> {
                            val a = activity
                            EventBundles.runIfAppCompatActive(
                                a,
                                WelcomeLayoutAction(a)
                            )
                        }
                        // Checking shows the Facebook variant of the welcome layout instead of the
                        // plain one used for Idle.
                        WellComeScreenViewModel.ScreenState.Checking -> {
                            val a = activity
                            EventBundles.runIfAppCompatActive(
                                a,
                                WelcomeFacebookLayoutAction(a)
                            )
                        }
                        WellComeScreenViewModel.ScreenState.NavigateToUnlock -> {
                            val a = activity
                            EventBundles.runIfAppCompatActive(
                                a,
                                OpenMainActivityAction(a)
                            )
                        }
                        WellComeScreenViewModel.ScreenState.NavigateToSetup -> {
                            val a = activity
                            EventBundles.runIfAppCompatActive(
                                a,
                                OpenKeySyncAction(a)
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    suspend fun invokeSuspend() {
        activity.welcomeViewModel.state.collect(
            WelcomeStateCollector(activity)
        )
    }
}
