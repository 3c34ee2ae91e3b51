/*
 * Drives KidsFragment's UI from the children flow. Each emitted list shows the bottom sheet and
 * logs an impression. It then rebinds the article observers, may show a promotion banner,
 * refreshes the list and selection, and may start the pairing guide. Last, it either launches the
 * notification-permission prompt or shows the unprotected-child dialog. Much of this reads and
 * writes shared state on the fragment and its session manager.
 */
package app.kids.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import app.parent.repos.PlanConfigRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the children list for KidsFragment.
 */
class KidsObserversCollector(private val fragment: KidsFragment) {

    suspend fun collect() {
        val children = fragment.sessionManager.childrenFlow
        // This suspends for as long as the flow is collected, and every emission runs the whole
        // emit sequence.
        children.collect(KidsListEmitter(fragment))
    }

    /**
     * Collector for the children list.
     */
    class KidsListEmitter(private val fragment: KidsFragment) : FlowCollector<List<Child>> {
        override suspend fun emit(value: List<Child>) {
            val children = value
            fragment.binding.trialBinding.bottomSheet.visibility = View.VISIBLE

            // ─── Impression event + view model observers ──────────────────────
            fragment.analytics.let { hub ->
                hub.logEvent(EventType.ImpressionEvent, TrackedEvent.MyKids)
            }

            // The old observers are removed first, so repeated emissions do not pile up duplicate
            // observers on the same LiveData.
            fragment.viewModel.articleTitle.removeObservers(fragment)
            fragment.viewModel.articleLink.removeObservers(fragment)
            fragment.viewModel.articleTitle.observe(
                fragment,
                Observer(TipsTextUpdater(fragment))
            )
            fragment.viewModel.articleLink.observe(
                fragment,
                Observer(StatusTextUpdater(fragment))
            )

            // ─── My Kids Banner ───────────────────────────────────────────────
            val hasPairedChild = fragment.sessionManager.childrenFlow.value.any { it.isPaired }
            // The paired check reads childrenFlow.value rather than the emitted list.
            if (hasPairedChild) {
                val campaignConfig = fragment.settingsManager.campaignConfigFlow.value
                val imageUrl = campaignConfig.getString("mykids_img")
                if (!imageUrl.isNullOrEmpty()) {
                    val start = campaignConfig.getLong("start_at")
                    val end = campaignConfig.getLong("end_at")
                    // The banner needs a non-empty image URL, the current time inside the start_at
                    // to end_at window, and none of features 1, 2 or 3 subscribed.
                    val isActive = PlanConfigRepository.isNowBetween(start, end)
                    val isNonSub = isActive &&
                            !(fragment.userStateManager.hasSubscribedFeature(1) ||
                                    fragment.userStateManager.hasSubscribedFeature(2) ||
                                    fragment.userStateManager.hasSubscribedFeature(3))
                    if (isNonSub) {
                        fragment.analytics
                            .logEvent(
                                EventType.ImpressionEvent,
                                TrackedEvent.MyKidsPromotionBanner,
                                "promo_type:${campaignConfig.getString("campaign_id")}",
                            )
                        fragment.imageLoader.loadUrl(
                            fragment.binding.leftIcon.context,
                            imageUrl,
                            fragment.binding.leftIcon
                        )
                    }
                }
            }

            // ─── Main list update ─────────────────────────────────────────────
            fragment.childrenAdapter.submitList(children)
            // A full rebind is forced after submitList, so every row redraws, not only the rows
            // that changed.
            fragment.childrenAdapter.notifyDataSetChanged()

            if (children.isNotEmpty()) {
                // The previous selection is kept if its id is still in the list. Otherwise the
                // first child of childrenFlow.value is chosen. For example, if selected id 7 is
                // gone from [3, 5], child 3 is selected.
                val selected = children.firstOrNull { it.id == fragment.sessionManager.selectedChildFlow.value?.id }
                    ?: fragment.sessionManager.childrenFlow.value[0]
                val selectedIdx = children.indexOf(selected)
                fragment.sessionManager.selectChild(selected)
                fragment.childrenAdapter.selectedChildId = selected.id
                fragment.childrenAdapter.notifyDataSetChanged()

                // With a maximum of 3, two children show the add icon. Three or more hide it and
                // scroll the list to the top.
                fragment.binding.rightIcon.visibility =
                    if (children.size < fragment.viewModel.maxChildrenCount) View.VISIBLE else View.GONE

                if (children.size >= fragment.viewModel.maxChildrenCount) {
                    fragment.binding.recyclerView.scrollToPosition(0)
                }

                // An unpaired selected child is scrolled to after 700 ms, and only while the
                // fragment has an activity. A paired one dismisses the tooltip instead.
                if (!selected.isPaired) {
                    val idx = children.indexOf(selected)
                    if (fragment.activity != null) {
                        fragment.binding.recyclerView.postDelayed(
                            KidsScrollToPositionRunnable(fragment, idx),
                            700
                        )
                    }
                } else {
                    fragment.tooltip?.dismiss()
                }
            }

            // The flag is cleared before the request is made, so only the first list after the
            // fragment is created requests it.
            if (fragment.isInitialLoad) {
                fragment.isInitialLoad = false
                fragment.sessionManager.showIxviRix.value = true
            }

            // The guide runs at most once: only when the first child is unpaired and the remote
            // test variant is VARIANT_A, after which both flags are set.
            if (!fragment.isChildPairingDone) {
                val firstChild = children.firstOrNull()
                if (firstChild != null && !firstChild.isPaired) {
                    val testInfo = fragment.remoteConfig.loadTestInfo("ana_ab_child_connect_guide")
                    if (testInfo != null && "VARIANT_A" == testInfo.variationName) {
                        fragment.viewModel.selectChild(firstChild.id, firstChild.nickname)
                        fragment.isChildPairingDone = true
                        fragment.connectGuideShown = true
                    }
                }
            }

            // Without an activity, nothing below runs, including showUnprotectedChildDialog.
            val ctx = fragment.activity
            if (ctx != null) {
                if (children.isNotEmpty() &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    val alreadyGranted = ContextCompat.checkSelfPermission(
                        ctx, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED

                    // On Android 13+, when there are children, notification permission is missing
                    // and no prompt has been shown yet, the prompt is launched and
                    // showUnprotectedChildDialog is skipped. For a Denied result,
                    // KidsConnectionObserver calls it later.
                    if (!alreadyGranted && !fragment.notificationPromptShown) {
                        fragment.analytics.logEvent(EventType.ImpressionEvent, TrackedEvent.NotificationPermission)
                        fragment.locationPermissionRequester?.permissionLauncher?.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                        return
                    }
                }
                // This is reached on SDKs below 13, with an empty list, with notifications already
                // granted, or once a prompt has been shown.
                fragment.showUnprotectedChildDialog(children)
            }
        }
    }
}
