/*
 * Turns each launch state result into navigation. A successful result with a body picks its
 * destination by state: Done opens welcome, Pending opens the intro, and Checking opens main.
 * Deeplink states choose a screen by the link's type, and maintenance passes on an upgrade flag.
 * Every branch that navigates then finishes LaunchActivity, so it leaves the back stack. Idle and
 * Empty only hide or show the progress view. ResponseState results are ignored, and any other
 * result is logged as a start error.
 */
package app.ui.callbacks

import android.os.Bundle
import app.di.DeeplinkHandler
import app.extensions.hide
import app.extensions.setVisible
import app.filter.ApiResult
import app.logging.Logger
import app.navigation.startActivity
import app.navigation.startActivity as startActivityWithExtras
import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity
import com.evnevo.familykeeper.parent.ui.activities.IntroActivity
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.activities.MaintenanceInProgressActivity
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import com.evnevo.familykeeper.parent.ui.vms.LaunchViewModel
import kotlinx.coroutines.flow.FlowCollector

class LaunchStateCollector(
    private val activity: LaunchActivity
) : FlowCollector<ApiResult<LaunchViewModel.LaunchState>> {

    override suspend fun emit(value: ApiResult<LaunchViewModel.LaunchState>) {
        when (value) {
            is ApiResult.SuccessResult -> value.body?.run {
                when (this) {
                    is LaunchViewModel.LaunchState.Done -> {
                        WelcomeActivity::class.startActivity(activity)
                        activity.finish()
                    }
                    is LaunchViewModel.LaunchState.Pending -> {
                        IntroActivity::class.startActivity(activity)
                        activity.finish()
                    }
                    is LaunchViewModel.LaunchState.Checking -> {
                        MainActivity::class.startActivity(activity)
                        activity.finish()
                    }
                    is LaunchViewModel.LaunchState.ProtectedDeeplinkAction -> run {
                        Logger.debug("Receive deeplink:$deeplink", "LIFECYCLE")
                        // The link's query parameters become the Bundle passed on. Only the types
                        // listed below also get the deeplink fields added to it.
                        val options = DeeplinkHandler.queryParamsToBundle(deeplink)
                        (DeeplinkHandler.getDeeplinkType(deeplink) ?: "").run {
                            // A missing type falls to else, like any unlisted type. That branch
                            // opens MainActivity without extras, so the parsed options are not
                            // passed on.
                            when (this) {
                                "support_form",
                                "offensive_language",
                                "add_kid",
                                "web_protection",
                                "screen_time",
                                "add_place",
                                "partnership",
                                "child_pair",
                                "my_kids",
                                "plan_picker",
                                "location" -> {
                                    // Inside with(options), this@run is still the type string. For
                                    // example, an add_place link adds deep_link_type=add_place and
                                    // DeepLink with the full link text next to its query
                                    // parameters.
                                    with(options) {
                                        putString("deep_link_type", this@run)
                                        putString("DeepLink", deeplink.toString())
                                    }
                                    MainActivity::class.startActivityWithExtras(activity, options)
                                }
                                else -> MainActivity::class.startActivityWithExtras(activity, null)
                            }
                        }
                        // Finishing after either branch keeps LaunchActivity out of the back
                        // stack.
                        activity.finish()
                    }
                    is LaunchViewModel.LaunchState.UnProtectedDeeplinkAction -> run {
                        Logger.debug("Receive deeplink:$deeplink", "LIFECYCLE")
                        (DeeplinkHandler.getDeeplinkType(deeplink) ?: "").run {
                            // with(activity.dependency) brings prefs into scope. The when below
                            // switches on this@run, the type string, not on the dependency.
                            with(activity.dependency) {
                                when (this@run) {
                                    "signup" -> {
                                        // An absent IsIntroShown key reads as false. So until it
                                        // is stored as true, a signup link goes to the intro
                                        // instead of account creation.
                                        if (prefs.getBoolean("IsIntroShown", false)) {
                                            CreateAccountActivity::class.startActivity(activity)
                                        } else {
                                            IntroActivity::class.startActivity(activity)
                                        }
                                    }
                                    "welcome" -> {
                                        // A welcome link follows the same rule: it goes to the
                                        // intro until IsIntroShown is true.
                                        if (prefs.getBoolean("IsIntroShown", false)) {
                                            WelcomeActivity::class.startActivity(activity)
                                        } else {
                                            IntroActivity::class.startActivity(activity)
                                        }
                                    }
                                    else ->
                                        WelcomeActivity::class.startActivity(activity)
                                }
                            }
                            // finish sits inside the type block, so it runs for every unprotected
                            // deeplink type, including else.
                            activity.finish()
                        }
                    }
                    is LaunchViewModel.LaunchState.MaintenanceInProgress -> {
                        // showUpgrade comes from the MaintenanceInProgress state and is sent under
                        // EXTRAS_SHOW_UPGRADE_BUTTON.
                        val params = Bundle()
                        params.putBoolean(
                            "EXTRAS_SHOW_UPGRADE_BUTTON",
                            showUpgrade
                        )
                        MaintenanceInProgressActivity::class.startActivity(
                            activity,
                            params
                        )
                        activity.finish()
                    }
                    is LaunchViewModel.LaunchState.Idle -> activity.progressView.hide()
                    is LaunchViewModel.LaunchState.Empty ->
                        activity.progressView.setVisible(true)
                    else -> Unit
                }
            }
            is ApiResult.ResponseState -> Unit
            else -> Logger.error("Error start the App", "LIFECYCLE")
        }
    }
}
