/*
 * Renders the subscription plan picker from each ApiResult on the view-model state flow. A success
 * carries IxviRixUiData, whose config styles the toolbar, status bar, background, header image,
 * both plan cards, the select button, the optional coupon and trial views and the description and
 * terms text; then an impression is logged to app analytics and Smartlook. Failures and exceptions
 * defer to the fragment's showError, while response states toggle the progress overlay, the error
 * text and the container. Coupon and trial views are only ever shown here, never hidden, so a
 * later emission without their config leaves earlier ones visible.
 */
package app.kids.ui

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.state2.LoadState
import app.extensions.bold
import app.extensions.clickableSpan
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.setVisible as show
import app.filter.ApiResult
import app.ixvirix.IxviRixUiData
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsStateCollector(private val fragment: SubscriptionsFragment) : FlowCollector<ApiResult<Any?>> {
    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.SuccessResult -> {
                // Success bodies on this flow must be IxviRixUiData; any other type throws
                // ClassCastException here.
                val data = (value.body as IxviRixUiData)
                val pickerConfig = data.ixviRixConfig
                // requireActivity throws once the fragment is detached, and this cast throws
                // unless the host is SubscriptionsActivity.
                val aseSubscriptionActivity = fragment.requireActivity() as SubscriptionsActivity
                aseSubscriptionActivity.binding.toolbar.navigationIcon?.setTint(pickerConfig.backBtnColor)
                // perceived darkness of the back button colour decides the status bar appearance
                val darkStatusIcons = (1 - ((0.299 * Color.red(pickerConfig.backBtnColor)) + (0.587 * Color.green(pickerConfig.backBtnColor)) + (0.114 * Color.blue(pickerConfig.backBtnColor))) / 255) >= 0.5
                val w: Window = aseSubscriptionActivity.window
                // make sure the decor view exists before the insets controller is built
                w.decorView
                val insetsController = WindowCompat.getInsetsController(w, w.decorView)
                // A true value makes the insets controller ask for dark status-bar icons suited to
                // a light bar, so a dark back button is paired with dark icons.
                insetsController.isAppearanceLightStatusBars = darkStatusIcons

                fragment.binding.clContainer.setBackgroundColor(pickerConfig.bgColor)
                fragment.binding.ivBackgroundImage.background = pickerConfig.bgImg
                (fragment.binding.ivHeaderImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    pickerConfig.headerConfig.imageRatio
                fragment.imageLoader.loadUri(
                    fragment.binding.ivHeaderImage.context,
                    pickerConfig.headerConfig.imageUri,
                    fragment.binding.ivHeaderImage
                )

                // Both cards read the same cardConfig and differ only in the price entry: the
                // pair's first goes to the first card and its second to the second card.
                val configMonthly = pickerConfig.cardConfig
                fragment.bindPlanCard(
                    fragment.binding.cvPriceFirstItem,
                    configMonthly.priceConfigPair.first,
                    configMonthly
                )
                val configYearly = pickerConfig.cardConfig
                fragment.bindPlanCard(
                    fragment.binding.cvPriceSecondItem,
                    configYearly.priceConfigPair.second,
                    configYearly
                )
                val firstCard = fragment.binding.cvPriceFirstItem
                // Badge placement is decided only when bindPlanCard left text in the header or the
                // label. isPopularAsHeader then shows exactly one of them, and when both are empty
                // their visibility is left as it was.
                if (!TextUtils.isEmpty(firstCard.popularHeaderView.text) || !TextUtils.isEmpty(firstCard.popularLabelView.text)) {
                    if (configMonthly.isPopularAsHeader) {
                        firstCard.popularHeaderView.setVisible(true)
                        firstCard.popularLabelView.hide()
                    } else {
                        firstCard.popularHeaderView.hide()
                        firstCard.popularLabelView.setVisible(true)
                    }
                }
                // The first card takes its background, active colour and both popular border
                // colours from the shared card config.
                fragment.binding.cvPriceFirstItem.applyCardColors(
                    configMonthly.bgColor, configMonthly.activeColor, configMonthly.popularBorder, configMonthly.popularActiveBorder
                )

                // A default selection is made only while neither card is activated, so a plan the
                // user already picked survives later success emissions.
                if (!fragment.binding.cvPriceFirstItem.isActivated && !fragment.binding.cvPriceSecondItem.isActivated) {
                    fragment.binding.cvPriceFirstItem.setActivatedAnimated(activated = true, fromLeft = true)
                    fragment.binding.cvPriceSecondItem.setActivatedAnimated(activated = false, fromLeft = false)
                }

                fragment.binding.btnSelectPlan.text = pickerConfig.btnText
                fragment.binding.btnSelectPlan.setTextColor(pickerConfig.btnTextColor)
                fragment.binding.btnSelectPlan.setBackgroundColor(pickerConfig.btnColor)

                val positionCoupon = pickerConfig.couponConfig
                positionCoupon?.couponLabel?.let {
                    // LinkMovementMethod must be installed for the clickable span to receive taps;
                    // tapping the coupon runs SubscriptionsPurchaseClick.
                    fragment.binding.tvCoupon.movementMethod = LinkMovementMethod.getInstance()
                    fragment.binding.tvCoupon.text =
                        it.text.clickableSpan(fragment.binding.tvCoupon.context, SubscriptionsPurchaseClick(fragment), isUnderlined = it.isUnderline, isBold = it.isBold, forceColor = it.textColor)
                    fragment.binding.tvCoupon.setVisible(true)
                }
                positionCoupon?.couponHeader?.let {
                    // The header text is bolded only when its config asks for it, and its
                    // background tint is skipped when the view has no background.
                    fragment.binding.tvCouponHeader.text = if (it.isBold) it.text.bold() else it.text
                    fragment.binding.tvCouponHeader.setTextColor(it.textColor)
                    fragment.binding.tvCouponHeader.background?.setTint(it.bgColor)
                    fragment.binding.tvCouponHeader.setVisible(true)
                }

                val trialImgConfig = pickerConfig.trialImgConfig
                // The trial image gets its aspect ratio before it is loaded from imageUri through
                // loadUrl, and it is made visible only when trialImgConfig is present.
                trialImgConfig?.let {
                    (fragment.binding.ivTrialImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = it.imageRatio
                    fragment.imageLoader.loadUrl(
                        fragment.binding.ivTrialImage.context,
                        it.imageUri,
                        fragment.binding.ivTrialImage
                    )
                    fragment.binding.ivTrialImage.setVisible(true)
                }

                fragment.binding.tvUnlimitedAccess.text = pickerConfig.descriptionText
                fragment.binding.tvUnlimitedAccess.setTextColor(pickerConfig.descriptionTextColor)

                fragment.binding.tvFreeTrial.setText(pickerConfig.trialDescriptionText, TextView.BufferType.SPANNABLE)
                fragment.binding.tvFreeTrial.setTextColor(pickerConfig.trialDescriptionTextColor)

                // The movement method is installed before the terms text is set, and taps on the
                // span run SubscriptionsShareClick with the terms config.
                fragment.binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
                pickerConfig.termsConfig.let {
                    fragment.binding.tvTerms.text = it.text.clickableSpan(
                        context = fragment.binding.tvTerms.context,
                        clickAction = SubscriptionsShareClick(fragment, it),
                        isUnderlined = it.isUnderline,
                        isBold = it.isBold,
                        forceColor = it.textColor
                    )
                }

                val analytics = fragment.analytics
                val eventType = EventType.ImpressionEvent
                val trackedEvent = TrackedEvent.OfferPlan
                val sourceActivity = fragment.requireActivity()
                // "event_data" takes precedence over "source" when both are present
                var source = sourceActivity.intent?.extras?.getString("source")
                // Example: with extras source="menu" and event_data="promo", "promo" is logged;
                // with only source, "menu" is logged; with neither, the event data is null.
                sourceActivity.intent?.extras?.getString("event_data")?.let { source = it }

                val exDataActivity = fragment.requireActivity()
                val couponCode = data.couponCode
                val promotionExtras = LinkedHashMap<String, String>()
                // campaignId is read from the repository's current config value at the time of
                // this emission; when it is absent, PromotionLayout is logged as an empty string.
                val campaignId = fragment.viewModel.ixviRixRepository.ixviRixUiConfigFlow.value.getString("campaignId")
                promotionExtras["PromotionLayout"] = campaignId ?: ""
                // The coupon key is added only when the data carries a coupon code.
                if (couponCode != null) {
                    promotionExtras["coupon"] = couponCode
                }
                val exData = exDataActivity.intent?.extras?.getSerializable("event_ex_data")
                // A map in event_ex_data is copied and the promotion extras are written over it,
                // so they win on shared keys. For example, extras {coupon=A, x=1} with code B log
                // {coupon=B, x=1, PromotionLayout=id}; any other value logs only the promotion
                // extras.
                val eventExtras = if (exData is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    (exData as Map<String, String>).toMutableMap().apply { putAll(promotionExtras) }
                } else {
                    promotionExtras
                }
                analytics.logEvent(
                    event = eventType,
                    eventType = trackedEvent,
                    data = source,
                    properties = eventExtras
                )
                // Each success emission sends one impression to analytics and one to Smartlook, so
                // a re-emitted state is counted again.
                Smartlook.instance.trackEvent(
                    trackedEvent.name,
                    Properties()
                        .putString("eventname", eventType.name)
                        .putString("type", trackedEvent.name)
                )

            }

            is ApiResult.FailureResult -> fragment.showError()
            is ApiResult.ExceptionResult -> fragment.showError()
            is ApiResult.ResponseState -> {
                when (value.uiStates) {
                    // A new load shows the container and the progress overlay and clears any
                    // earlier error text.
                    LoadState.INITIALIZE -> {
                        fragment.binding.clContainer.show()
                        fragment.binding.flProgress.setVisible(true)
                        fragment.binding.tvError.hide()
                    }

                    // Both EMPTY and COMPLETE end the progress overlay; states not listed change
                    // nothing.
                    LoadState.EMPTY,
                    LoadState.COMPLETE -> {
                        fragment.binding.flProgress.hide()
                    }

                    // ERROR is handled the same way as failure and exception results.
                    LoadState.ERROR -> fragment.showError()
                    // SUCCESS only reveals the container; the progress overlay stays up until
                    // EMPTY or COMPLETE arrives.
                    LoadState.SUCCESS -> fragment.binding.clContainer.setVisible(true)
                    else -> {}
                }
            }

            else -> {}
        }
    }
}
