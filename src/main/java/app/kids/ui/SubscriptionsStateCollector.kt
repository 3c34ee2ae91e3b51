package app.kids.ui

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
                // Throws if the fragment is detached or hosted by any activity other than
                // SubscriptionsActivity.
                val aseSubscriptionActivity = fragment.requireActivity() as SubscriptionsActivity
                aseSubscriptionActivity.getBinding().toolbar.navigationIcon?.setTint(pickerConfig.backBtnColor)
                // perceived darkness of the back button colour decides the status bar appearance
                val darkStatusIcons = (1 - ((0.299 * Color.red(pickerConfig.backBtnColor)) + (0.587 * Color.green(pickerConfig.backBtnColor)) + (0.114 * Color.blue(pickerConfig.backBtnColor))) / 255) >= 0.5
                val w: Window = aseSubscriptionActivity.window
                // make sure the decor view exists before the insets controller is built
                w.decorView
                val insetsController = when {
                    // Picked by API level: R and above, O through Q, and anything older takes the
                    // last branch.
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R -> q0.w0_2(w)
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O -> q0.v0_2(w)
                    else -> q0.u0_2(w)
                }
                // darkStatusIcons is true only when weighted brightness is half or less: black
                // gives 1.0, white 0.0, and grey 128,128,128 gives 0.498, so false.
                insetsController.p(darkStatusIcons)

                fragment.getBinding().clContainer.setBackgroundColor(pickerConfig.bgColor)
                fragment.getBinding().iconOne.background = pickerConfig.bgImg
                (fragment.getBinding().ivHeaderImage.layoutParams as ConstraintLayout.LayoutParams).G =
                    pickerConfig.headerConfig.imageRatio
                fragment.imageLoader.loadUri(
                    fragment.getBinding().ivHeaderImage.context,
                    pickerConfig.headerConfig.imageUri,
                    fragment.getBinding().ivHeaderImage
                )

                // Both cards read the same cardConfig; only the price differs, monthly on the
                // first card and yearly on the second.
                val configMonthly = pickerConfig.cardConfig
                fragment.getBinding().cvPriceFirstItem.bindPlanCard(
                    configMonthly.priceConfigPair.monthly,
                    configMonthly
                )
                val configYearly = pickerConfig.cardConfig
                fragment.getBinding().cvPriceSecondItem.bindPlanCard(
                    configYearly.priceConfigPair.yearly,
                    configYearly
                )
                val firstCard = fragment.getBinding().cvPriceFirstItem
                // Runs after bindPlanCard so it sees the bound texts; when both are empty, neither
                // popular view's visibility is changed.
                if (!TextUtils.isEmpty(firstCard.popularHeaderView.text) || !TextUtils.isEmpty(firstCard.popularLabelView.text)) {
                    if (configMonthly.isPopularAsHeader) {
                        firstCard.popularHeaderView.setVisible(true)
                        firstCard.popularLabelView.hide()
                    } else {
                        firstCard.popularHeaderView.hide()
                        firstCard.popularLabelView.setVisible(true)
                    }
                }
                fragment.getBinding().cvPriceFirstItem.applyCardColors(
                    configMonthly.bgColor, configMonthly.activeColor, configMonthly.popularBorder, configMonthly.popularActiveBorder
                )

                // The default selection applies only when neither card is active, so a later
                // emission keeps the card already chosen.
                if (!fragment.getBinding().cvPriceFirstItem.isActivated && !fragment.getBinding().cvPriceSecondItem.isActivated) {
                    fragment.getBinding().cvPriceFirstItem.setActivatedAnimated(activated = true, animateScale = true)
                    fragment.getBinding().cvPriceSecondItem.setActivatedAnimated(activated = false, animateScale = false)
                }

                fragment.getBinding().button.text = pickerConfig.btnText
                fragment.getBinding().button.setTextColor(pickerConfig.btnTextColor)
                fragment.getBinding().button.setBackgroundColor(pickerConfig.btnColor)

                val positionCoupon = pickerConfig.couponConfig
                positionCoupon?.couponLabel?.let {
                    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                    fragment.getBinding().tvCoupon.movementMethod = LinkMovementMethod.getInstance()
                    fragment.getBinding().tvCoupon.text =
                        clickableSpan(it.text, fragment.getBinding().tvCoupon.context, SubscriptionsPurchaseClick(fragment), isUnderline = it.isUnderline, isBold = it.isBold, color = it.textColor)
                    fragment.getBinding().tvCoupon.setVisible(true)
                }
                // Coupon label and header are each shown only when present; an emission without
                // them leaves their visibility unchanged.
                positionCoupon?.couponHeader?.let {
                    fragment.getBinding().tvCouponHeader.text = if (it.isBold) it.text.bold() else it.text
                    fragment.getBinding().tvCouponHeader.setTextColor(it.textColor)
                    fragment.getBinding().tvCouponHeader.background?.setTint(it.bgColor)
                    fragment.getBinding().tvCouponHeader.setVisible(true)
                }

                val trialImgConfig = pickerConfig.trialImgConfig
                // Without a trial image config the trial image view is left as it is.
                trialImgConfig?.let {
                    (fragment.getBinding().ivTrialImage.layoutParams as ConstraintLayout.LayoutParams).G = it.imageRatio
                    fragment.imageLoader.loadUrl(
                        fragment.getBinding().ivTrialImage.context,
                        it.imageUri,
                        fragment.getBinding().ivTrialImage
                    )
                    fragment.getBinding().ivTrialImage.setVisible(true)
                }

                fragment.getBinding().featureThree.text = pickerConfig.descriptionText
                fragment.getBinding().featureThree.setTextColor(pickerConfig.descriptionTextColor)

                // Stored as a Spannable so spans can still be applied to the text after it is set.
                fragment.getBinding().featureOne.setText(pickerConfig.trialDescriptionText, TextView.BufferType.SPANNABLE)
                fragment.getBinding().featureOne.setTextColor(pickerConfig.trialDescriptionTextColor)

                // Needed before the terms span is set so its click callback fires.
                fragment.getBinding().featureTwo.movementMethod = LinkMovementMethod.getInstance()
                pickerConfig.termsConfig.let {
                    fragment.getBinding().featureTwo.text = clickableSpan(
                        text = it.text.toString(),
                        context = fragment.getBinding().featureTwo.context,
                        callback = SubscriptionsShareClick(fragment, it),
                        isUnderline = it.isUnderline,
                        isBold = it.isBold,
                        color = it.textColor
                    )
                }

                val analytics = fragment.analytics
                val eventType = EventType.ImpressionEvent
                val trackedEvent = TrackedEvent.OfferPlan
                val sourceActivity = fragment.requireActivity()
                // "event_data" takes precedence over "source" when both are present
                var source = sourceActivity.intent?.extras?.getString("source")
                sourceActivity.intent?.extras?.getString("event_data")?.let { source = it }

                val exDataActivity = fragment.requireActivity()
                val couponCode = data.couponCode
                val promotionExtras = LinkedHashMap<String, String>()
                // PromotionLayout is always present, empty when there is no campaignId; coupon is
                // added only when non-null.
                val campaignId = fragment.viewModel.ixviRixRepository.stateFlow.value.getString("campaignId")
                promotionExtras["PromotionLayout"] = campaignId ?: ""
                if (couponCode != null) {
                    promotionExtras["coupon"] = couponCode
                }
                val exData = exDataActivity.intent?.extras?.getSerializable("event_ex_data")
                // Promotion extras are put last, so they win on shared keys: launch extras
                // {"coupon":"A"} with couponCode "B" log "B". A missing or non-Map value logs
                // promotion extras alone.
                val eventExtras = if (exData is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    (exData as Map<String, String>).toMutableMap().apply { putAll(promotionExtras) }
                } else {
                    promotionExtras
                }
                analytics.logEvent(
                    type = eventType,
                    trackedEvent = trackedEvent,
                    source = source,
                    extras = eventExtras
                )
                Smartlook.instance.trackEvent(
                    trackedEvent.name,
                    Properties()
                        .putString("eventname", eventType.name)
                        .putString("type", trackedEvent.name)
                )

            }

            is ApiResult.FailureResult -> fragment.showErrorDialog()
            is ApiResult.ExceptionResult -> fragment.showErrorDialog()
            is ApiResult.ResponseState -> {
                when (value.uiStates) {
                    LoadState.INITIALIZE -> {
                        fragment.getBinding().clContainer.show()
                        fragment.getBinding().flProgress.setVisible(true)
                        fragment.getBinding().tvError.hide()
                    }

                    // Both EMPTY and COMPLETE end the progress overlay; states not listed change
                    // nothing.
                    LoadState.EMPTY,
                    LoadState.COMPLETE -> {
                        fragment.getBinding().flProgress.hide()
                    }

                    LoadState.ERROR -> fragment.showErrorDialog()
                    LoadState.SUCCESS -> fragment.getBinding().clContainer.setVisible(true)
                    else -> {}
                }
            }

            else -> {}
        }
    }
}
