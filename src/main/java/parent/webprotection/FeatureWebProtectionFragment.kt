/*
 * Renders the web protection home card, wires its buttons and card taps, and maps the view model's
 * statistics flow to screen states. initViews starts the child and profile observers, then
 * collects statsFlow while the lifecycle is at least CREATED. Each emission other than Idle sets
 * the screen state, and a Success emission also fills the title, subtitle, description and
 * progress views from its counts. The view model comes from activityViewModels, so it is shared
 * with the host activity and outlives this fragment's views.
 */
package parent.webprotection

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.di.FeatureConfiguration
import app.di.ObserveChildCoroutine
import app.di.ObserveProfileCoroutine
import app.di.ViewClickHandler
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as onClick
import app.logging.Logger2
import app.analytics.events.TrackedEvent
import app.state.ScreenState
import app.databinding.WebFilteringBinding as FeatureFragmentWebProtectionBinding
import com.evnevo.familykeeper.parent.ui.vms.WebProtectionViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebProtectionFragment : Hilt_WebProtectionFragment(
    FeatureConfiguration(
        scope = "webprotection",
        "webprotection",
        "feature_card_web_protection",
        TrackedEvent.WebProtection.instance,
        2
    ),
    FeatureFragmentWebProtectionBinding::inflate
) {

    companion object {
        private const val version = 0
    }

    val viewModel: WebProtectionViewModel by activityViewModels()

    override fun initViews() {

        launchRepeatOnLifecycle(
            this,
            Lifecycle.State.CREATED,
            ObserveChildCoroutine(this)
        )

        launchRepeatOnLifecycle(
            this,
            Lifecycle.State.CREATED,
            ObserveProfileCoroutine(this)
        )

        // The fix-access and upgrade buttons both call handleScreenAction; taps elsewhere on
        // the card go to ViewClickHandler.
        val btnFixWebFilteringAccess = (binding as FeatureFragmentWebProtectionBinding).primaryButton
        // Every use casts binding to the web filtering binding type, so the inflate function
        // passed to the base class must produce that type or the cast throws.
        btnFixWebFilteringAccess.onClick { handleScreenAction() }

        val btnUpgradeFeature = (binding as FeatureFragmentWebProtectionBinding).secondaryButton
        btnUpgradeFeature.onClick { handleScreenAction() }

        (binding as FeatureFragmentWebProtectionBinding).root.onClick(ViewClickHandler(this))

        Logger2.log("BaseFeatureHomeCardFragment", "WEB_PROTECTION")

        (binding as FeatureFragmentWebProtectionBinding).footerView.text = getString(R.string.lbl_most_used_days_count).format(7)


        // Error shows the no-data card, Pending the loading card, and Success fills the views
        // before showing the features card.
        launchRepeatOnLifecycle(this, Lifecycle.State.CREATED) {
            viewModel.statsFlow.collect { state ->
                if (state == WebProtectionViewModel.ProtectionStats.Idle) {
                    // Idle only ends handling of this one emission and leaves the current screen
                    // state as it is; collection goes on for later values.
                    return@collect
                } else if (state is WebProtectionViewModel.ProtectionStats.Error) {
                    // Any Error instance maps to the no-data card, whatever it carries.
                    updateScreenState(ScreenState.PRE_SETUP)
                } else if (state == WebProtectionViewModel.ProtectionStats.Pending) {
                    // Pending and Idle are matched by equality, while Error and Success are
                    // matched by type with is.
                    updateScreenState(ScreenState.DATA_LOADING)
                } else if (state is WebProtectionViewModel.ProtectionStats.Success) {
                    (binding as FeatureFragmentWebProtectionBinding).subtitleView.text =
                        getString(R.string.lbl_blocked, state.blockedQueries)
                    (binding as FeatureFragmentWebProtectionBinding).titleView.text =
                        getString(R.string.lbl_total_domains, state.totalQueries)
                    (binding as FeatureFragmentWebProtectionBinding).descriptionView.text = state.percentageStr
                    (binding as FeatureFragmentWebProtectionBinding).progressView.progress = state.percentage
                    // The state switches only after all four views hold the new counts, so the
                    // card never shows stale numbers.
                    updateScreenState(ScreenState.POST_SETUP)

                }
            }
        }

        Logger2.log("WebProtectionFragment onBindingInitiated()", "WEB_PROTECTION")
    }
}
