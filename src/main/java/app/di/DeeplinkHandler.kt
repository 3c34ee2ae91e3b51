/*
 * Turns deeplink URIs into intent extras and routes an incoming intent to a screen. The URI's
 * query parameters plus a type taken from the path become a Bundle, and routeDeeplink switches on
 * that type. Feature types go through openFeatureBottomSheet, which either opens the subscriptions
 * screen or, after a delay on an IO coroutine, shows a feature detail sheet for the selected
 * child. Child pairing instead polls on the main looper until children are loaded, then selects
 * the child and launches pairing. The passed-in ParentSessionViewModel is the shared state:
 * routing reads its selected child and may first change it through the child_id extra.
 */
package app.di

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.common.ViewState
import app.extensions.PollingTask
import app.extensions.applicationScope
import app.extensions.EventBundles.buildEventBundle
import app.extensions.isNotNullOrEmpty
import app.extensions.EventBundles
import com.evnevo.familykeeper.parent.domain.enums.FeatureUI as FeatureType
import app.kids.ui.FeatureDetailBottomSheet
import app.logging.log
import utils.TAG
import app.navigation.startActivity
import app.navigation.startActivity as startActivityWithBundle
import com.google.android.gms.tasks.OnSuccessListener
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * Interprets deeplink URIs and routes the user to the matching feature screen.
 *
 * Stateless — every method takes the host [AppCompatActivity] and any shared state
 * (e.g. [ParentSessionViewModel]) as parameters.
 */
object DeeplinkHandler {

    /**
     * Copies every query parameter into the bundle as a string. For a key repeated in the query,
     * Uri.getQueryParameter returns only the first value, so later values are dropped.
     */
    fun queryParamsToBundle(uri: Uri): Bundle {
        val bundle = Bundle()
        uri.queryParameterNames.forEach { key ->
            bundle.putString(key, uri.getQueryParameter(key))
        }
        return bundle
    }

    /**
     * Builds the extras that routeDeeplink reads. deep_link_type is written after the query
     * parameters, so it replaces any query parameter of that name, and DeepLink keeps the full
     * original string.
     */
    fun buildDeeplinkBundle(deeplink: String): Bundle {
        val uri = Uri.parse(deeplink)
        val bundle = queryParamsToBundle(uri)
        bundle.putString("deep_link_type", getDeeplinkType(uri))
        bundle.putString("DeepLink", deeplink)
        return bundle
    }

    /**
     * Takes the type from the path: /parent/screen_time and /screen_time both give screen_time, a
     * lone /parent gives parent, and an empty path gives null.
     */
    fun getDeeplinkType(uri: Uri): String? {
        val segments = uri.pathSegments
        return if (segments.size >= 2 && segments[0] == "parent") segments.getOrNull(1)
        else segments.getOrNull(0)
    }

    fun routeDeeplink(
        activity: AppCompatActivity,
        viewModel: ParentSessionViewModel,
        userStateManager: UserStateManager,
        intent: Intent,
        defaultSource: String,
        baseDelayMs: Long = 2000L,
        pairingLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // The child from child_id is selected before dispatch so that the feature routes below
        // read it as the selected child. An id that is not in the loaded list leaves the selection
        // unchanged.
        if (intent.hasExtra("child_id")) {
            val child = viewModel.childrenFlow.value.find {
                it.id == intent.getStringExtra("child_id")
            }
            if (child != null) {
                viewModel.selectChild(child)
            }
        }

        val rawSource = intent.getStringExtra("source").orEmpty()
        // An absent or empty source extra falls back to defaultSource. plan_picker is given
        // rawSource instead and applies its own fallback.
        val source = rawSource.let { if (it.isNotNullOrEmpty()) it else defaultSource }
        val iterableCampaignId = intent.getStringExtra("campaign_id").orEmpty()

        // Types not listed here, or a missing deep_link_type, are ignored. add_kid launches
        // nothing when pairingLauncher is null.
        when (intent.getStringExtra("deep_link_type")) {
            "support_form" -> SupportActivity::class.startActivity(activity)
            "add_kid" -> pairingLauncher?.launch(
                Intent(activity, AddKidActivity::class.java)
            )

            "web_protection" -> openFeatureBottomSheet(
                activity, intent, viewModel, userStateManager,
                FeatureType.WEB_PROTECTION, source, baseDelayMs, iterableCampaignId
            )

            "screen_time" -> openFeatureBottomSheet(
                activity, intent, viewModel, userStateManager,
                FeatureType.SCREEN_TIME, source, baseDelayMs, iterableCampaignId
            )

            "offensive_language" -> openFeatureBottomSheet(
                activity, intent, viewModel, userStateManager,
                FeatureType.OFFENSIVE_LANGUAGE, source, baseDelayMs, iterableCampaignId
            )

            "location" -> openFeatureBottomSheet(
                activity, intent, viewModel, userStateManager,
                FeatureType.LOCATION, source, baseDelayMs, iterableCampaignId
            )

            "child_pair" -> handleChildPairing(
                activity, viewModel, intent, pairingLauncher
            )

            "plan_picker" -> launchIxviRixIfInactive(
                activity, intent, userStateManager, rawSource, iterableCampaignId
            )
        }
    }

    /**
     * Adapts a Kotlin lambda to the Play services OnSuccessListener interface and forwards the
     * result unchanged.
     */
    class SuccessCallbackAdapter(private val callback: (Any?) -> Unit) :
        OnSuccessListener<Any?> {
        override fun onSuccess(result: Any?) {
            callback(result)
        }
    }

    private fun handleChildPairing(
        activity: AppCompatActivity,
        viewModel: ParentSessionViewModel,
        intent: Intent,
        pairingLauncher: ActivityResultLauncher<Intent>?
    ) {
        val childId = intent.getStringExtra("child_id").orEmpty()
        // The first check is posted on the main looper 3000 ms later, with onChildPairingPollTick
        // as the condition that the PollingTask evaluates.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            PollingTask(
                attempts = Ref.IntRef(),
                condition = { _, _ -> onChildPairingPollTick(activity, viewModel, childId, pairingLauncher) },
                expectedValue = 5,
                handler = handler,
                intervalMillis = 3000L
            ),
            3000L
        )
    }

    /**
     * Runs one poll tick of [handleChildPairing]. Returns true once the children are
     * loaded and the activity has reached CREATED, false otherwise.
     */
    private fun onChildPairingPollTick(
        activity: AppCompatActivity,
        viewModel: ParentSessionViewModel,
        childId: String,
        pairingLauncher: ActivityResultLauncher<Intent>?
    ): Boolean {
        val alreadyLoaded = !viewModel.childrenFlow.value.isNullOrEmpty()
        val pastCreated = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        // isAtLeast(CREATED) also holds for STARTED and RESUMED. Returning false here means the
        // children or the activity are not ready yet.
        if (!alreadyLoaded || !pastCreated) return false
        // An id with no matching child still returns true, the same result as a completed tick,
        // but nothing is selected or launched.
        val match = viewModel.childrenFlow.value.find { it.id == childId } ?: return true
        viewModel.selectChild(match)
        // Reads back the selection that selectChild just set. Pairing is launched only for an
        // unpaired child; a paired child simply stays selected.
        val child = viewModel.selectedChildFlow.value
        if (child != null && !child.isPaired) {
            pairingLauncher?.launch(
                Intent(activity, ChildPairingActivity::class.java).apply {
                    putExtra("ChildId", child.id)
                    putExtra("ChildName", child.nickname)
                    putExtra("DeepLink", true)
                }
            )
        }
        return true
    }

    private fun launchIxviRixIfInactive(
        activity: AppCompatActivity,
        intent: Intent,
        userStateManager: UserStateManager,
        source: String,
        iterableCampaignId: String
    ) {
        // Active subscribers get nothing. Otherwise an empty source becomes deeplink_coupon, and
        // the campaign map is passed only when it has an entry, null otherwise.
        if (userStateManager.isSubscriptionActive()) return
        val bundle = buildEventBundle(
            intent,
            if (source.isNotNullOrEmpty()) source else "deeplink_coupon",
            hashMapOf<String, Any>().apply {
                if (iterableCampaignId.isNotEmpty()) {
                    this["iterable_campaign_id"] = iterableCampaignId
                }
            }.takeIf { it.isNotEmpty() }
        )
        SubscriptionsActivity::class.startActivity(activity, bundle)
    }

    private fun openFeatureBottomSheet(
        activity: AppCompatActivity,
        intent: Intent,
        viewModel: ParentSessionViewModel,
        userStateManager: UserStateManager,
        featureType: FeatureType,
        source: String,
        baseDelayMs: Long,
        iterableCampaignId: String
    ) {
        // Only an explicitly unpaired child stops here. With no selected child the comparison is
        // false on null, so routing continues.
        if (viewModel.selectedChildFlow.value?.isPaired == false) return

        // Each feature is mapped to a ViewState value, and that value is what isFeatureAvailable
        // is asked about.
        val viewState = when (featureType) {
            FeatureType.OFFENSIVE_LANGUAGE -> ViewState.ContentState
            FeatureType.SCREEN_TIME -> ViewState.EmptyState
            FeatureType.LOCATION -> ViewState.ErrorState
            FeatureType.WEB_PROTECTION -> ViewState.LoadingState
        }

        if (!userStateManager.isFeatureAvailable(viewState)) {
            val paywallMeta =
                if (source == "mykids" && !intent.hasExtra("event_data"))
                    Bundle.EMPTY
                else
                    buildEventBundle(
                        intent,
                        "",
                        hashMapOf<String, Any>().apply {
                            if (iterableCampaignId.isNotEmpty()) {
                                this["iterable_campaign_id"] = iterableCampaignId
                            }
                        }.takeIf { it.isNotEmpty() }
                    )
            SubscriptionsActivity::class.startActivityWithBundle(activity, paywallMeta)
        } else {
            // The selected child is read after the delay, so a selection made during the wait is
            // the one used, and a null selection shows nothing.
            applicationScope.launch(Dispatchers.IO) {
                delay(baseDelayMs)
                viewModel.selectedChildFlow.value?.let { selectedChild ->
                    log("Feature: $featureType", "DEEP_LINK")

                    var subFeatureValue: Int? = null
                    if (intent.hasExtra("sub_feature")) {
                        val subFeature = intent.getStringExtra("sub_feature")
                        val subFeatureMap = featureType.getSubFeatureMap()
                        subFeatureValue = subFeature?.let {
                            // The name is lowercased with Locale.ROOT before the map lookup, so
                            // SubFeature and subfeature match the same key. An unknown name leaves
                            // subFeatureValue null.
                            subFeatureMap[it.lowercase(Locale.ROOT)]
                        }
                        log("SubFeature: $subFeature", "DEEP_LINK")
                    }
                    val deepLink = intent.getStringExtra("DeepLink")
                    // The sheet is shown through runIfAppCompatActive on the activity's support
                    // fragment manager, carrying the selected child, source, feature, sub-feature
                    // value and raw deeplink.
                    EventBundles.runIfAppCompatActive(activity) {
                        FeatureDetailBottomSheet.newInstance(
                            selectedChild,
                            source,
                            featureType,
                            subFeatureValue,
                            deepLink
                        ).show(activity.supportFragmentManager, FeatureDetailBottomSheet.TAG)
                    }
                }
            }
        }
    }
}
