package app.kids.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the children list for KidsFragment.
 */
class KidsObserversCollector(private val fragment: KidsFragment) {

    /**
     * Suspends for as long as childrenFlow keeps emitting. Every list goes through the same
     * KidsListEmitter.
     */
    suspend fun collect() {
        val children = fragment.parentSessionViewModel().childrenFlow
        children.collect(KidsListEmitter(fragment))
    }

    /**
     * Collector for the children list.
     */
    class KidsListEmitter(private val fragment: KidsFragment) : FlowCollector<List<Child>> {
        override suspend fun emit(value: List<Child>) {
            val children = value
            fragment.binding().trialBinding.bottomSheet.visibility = View.VISIBLE

            // ─── Impression event + view model observers ──────────────────────
            fragment.analytics().let { hub ->
                hub.logEvent(EventType.ImpressionEvent, TrackedEvent.KidsList)
            }

            // Registered with the fragment as lifecycle owner.
            fragment.kidsViewModel().articleTitle.observe(
                fragment,
                KidsFragment.Observer(ArticleTitleUpdater(fragment))
            )
            fragment.kidsViewModel().articleLink.observe(
                fragment,
                KidsFragment.Observer(ArticleLinkUpdater(fragment))
            )

            // ─── My Kids Banner ───────────────────────────────────────────────
            val hasPairedChild = fragment.parentSessionViewModel().childrenFlow.value.any { it.isPaired }
            // The banner shows only when all of these hold: a child in childrenFlow's current
            // value is paired, mykids_img is non-empty, now is between start_at and end_at, and
            // features 1, 2 and 3 are all unsubscribed.
            if (hasPairedChild) {
                val campaignConfig = fragment.ixviRixRepository.campaignConfig.value
                val imageUrl = campaignConfig.getString("mykids_img")
                if (!imageUrl.isNullOrEmpty()) {
                    val start = campaignConfig.getLong("start_at")
                    val end = campaignConfig.getLong("end_at")
                    val isActive = fragment.ixviRixRepository.isNowBetween(start, end)
                    val isNonSub = isActive &&
                            !(fragment.userStateManager.hasSubscribedFeature(1) ||
                                    fragment.userStateManager.hasSubscribedFeature(2) ||
                                    fragment.userStateManager.hasSubscribedFeature(3))
                    if (isNonSub) {
                        fragment.analytics()
                            .logFeatureEvent(
                                EventType.ImpressionEvent,
                                TrackedEvent.MyKidsPromotionBanner,
                                "promo_type:${campaignConfig.getString("campaign_id")}",
                            )
                        fragment.imageLoader.loadUrl(
                            fragment.binding().bannerImage.context,
                            null,
                            imageUrl,
                            fragment.binding().bannerImage,
                            null
                        )
                    }
                }
            }

            // ─── Main list update ─────────────────────────────────────────────
            fragment.childrenAdapter().submitList(children)
            // Forces a full rebind on top of the diff from submitList.
            fragment.childrenAdapter().notifyDataSetChanged()

            if (children.isNotEmpty()) {
                // Keeps the previous selection if its id is still in the emitted list. Otherwise
                // it falls back to element 0 of childrenFlow's current value, not of the emitted
                // list.
                val selected = children.firstOrNull { it.id == fragment.parentSessionViewModel().selectedChildFlow.value?.id }
                    ?: fragment.parentSessionViewModel().childrenFlow.value[0]
                val selectedIdx = children.indexOf(selected)
                fragment.parentSessionViewModel().selectChild(selected)
                // The adapter's highlighted id follows the view model's selection. The list is
                // rebound so the new highlight shows.
                fragment.childrenAdapter().selectedChildId = selected.id
                fragment.childrenAdapter().notifyDataSetChanged()

                // With maxChildrenCount 5, four children show the add button. Five or more hide it
                // and move to position 0.
                fragment.binding().addKidButton.visibility =
                    if (children.size < fragment.kidsViewModel().maxChildrenCount) View.VISIBLE else View.GONE

                if (children.size >= fragment.kidsViewModel().maxChildrenCount) {
                    fragment.showPositionAt(0)
                }

                // Only when the fragment is attached, an unpaired selection scrolls to its row
                // after 700 ms. A paired selection dismisses any open tooltip instead.
                if (!selected.isPaired) {
                    val idx = children.indexOf(selected)
                    if (fragment.activity != null) {
                        fragment.binding().recyclerView.postDelayed(
                            KidsScrollToPositionRunnable(fragment, idx),
                            700
                        )
                    }
                } else {
                    fragment.tooltip?.dismiss()
                }
            }

            // The flag is cleared before the picker is requested, so one pending request opens it
            // once.
            if (fragment.pendingIxviRix) {
                fragment.pendingIxviRix = false
                fragment.parentSessionViewModel().showIxviRix.value = true
            }

            // Only when the first child is unpaired and this user is in VARIANT_A of
            // ana_ab_child_connect_guide does the connect guide select that child. After that both
            // flags are set, and this block does nothing more.
            if (!fragment.connectGuideHandled) {
                val firstChild = children.firstOrNull()
                if (firstChild != null && !firstChild.isPaired) {
                    val testInfo = fragment.abTestManager.loadTestInfo("ana_ab_child_connect_guide")
                    if (testInfo != null && "VARIANT_A" == testInfo.variationName) {
                        fragment.selectChild(firstChild.id, firstChild.nickname)
                        fragment.connectGuideHandled = true
                        fragment.connectGuideShown = true
                    }
                }
            }

            // Without an activity, nothing below runs, including updateChildren.
            val ctx = fragment.activity
            if (ctx != null) {
                if (children.isNotEmpty() &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    val alreadyGranted = ContextCompat.checkSelfPermission(
                        ctx, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED

                    // On Android 13+, when there are children, notification permission is missing
                    // and no prompt has been shown yet, the prompt is launched and updateChildren
                    // is skipped. For a Denied result, KidsConnectionObserver calls updateChildren
                    // later.
                    if (!alreadyGranted && !fragment.notificationPromptShown) {
                        fragment.analytics().logEvent(EventType.ImpressionEvent, TrackedEvent.NotificationPermission)
                        fragment.locationPermissionRequester?.permissionLauncher?.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                        return
                    }
                }
                KidsFragment.updateChildren(fragment, children)
            }
        }
    }
}
