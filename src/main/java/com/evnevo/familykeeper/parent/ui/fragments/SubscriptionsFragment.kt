/*
 * Shows a plan-selection screen with two price cards and a subscribe button, backed by a
 * SubscriptionsViewModel scoped to the host activity. onCreate attaches the view model's billing
 * manager to this fragment's lifecycle and starts billing setup. initViews wires card selection
 * and the subscribe click, then starts coroutines for subscription events, coupon continuation and
 * loading the plans. bindPlanCard styles one card from price and config data, and showError
 * replaces the content with an error message.
 */
package com.evnevo.familykeeper.parent.ui.fragments

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.common.ImageLoader
import app.databinding.PlanSelectionBinding as FragmentSubscriptionsBinding
import com.evnevo.familykeeper.parent.ui.custom.IxviRixCardView
import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.ViewUtils
import app.extensions.launchRepeatOnLifecycle
import app.kids.ui.Hilt_SubscriptionsFragment
import app.kids.ui.PlanSubscribeClick
import app.kids.ui.SubscriptionsCouponContinuation
import app.kids.ui.SubscriptionsEventsJob
import app.kids.ui.observeSubscriptions
import app.parent.coroutines.SubscriptionsBillingInitializer
import app.ixvirix.CardConfig
import app.ixvirix.CardPriceConfig
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubscriptionsFragment : Hilt_SubscriptionsFragment<FragmentSubscriptionsBinding>(
    FragmentSubscriptionsBinding::inflate
) {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * activityViewModels gives the instance owned by the host activity, so it outlives this
     * fragment and is shared with other fragments of that activity.
     */
    val viewModel: SubscriptionsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The billing manager follows this fragment's lifecycle. Purchase results are followed in
        // viewModelScope, so that is not cancelled when the fragment is destroyed.
        viewModel.let { viewModel ->
            lifecycle.addObserver(
                viewModel.billingManager
            )

            viewModel.viewModelScope.launch {
                SubscriptionsBillingInitializer(viewModel).run()
            }
        }
    }

    /**
     * Hides the whole clContainer rather than single cards, leaving only tvError visible.
     */
    fun showError() {
        ViewUtils.setVisible(binding.tvError, true)
        ViewUtils.hide(binding.clContainer)
    }

    fun bindPlanCard(
        cardView: IxviRixCardView,
        cardPrice: CardPriceConfig,
        cardConfig: CardConfig
    ) {
        cardView.run {
            setPeriod(cardPrice.periodText)
            setPeriodColor(cardPrice.periodColor)
            setPrice(cardPrice.priceText)
            setPriceColor(cardPrice.priceColor)
            setOldPrice(cardPrice.oldPriceText)
            setOldPriceColor(cardPrice.oldPriceColor)
            // The flag is OR-ed in and never removed when isOldPriceCross is false, so a card
            // bound twice keeps an earlier strike-through.
            if (cardPrice.isOldPriceCross) oldPriceView.paintFlags =
                oldPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            setPeriodLabel(cardPrice.periodLblText)
            setPeriodLabelColor(cardPrice.periodLblColor)
            setSubtitle(cardPrice.subtitleText)
            setSubtitleColor(cardPrice.subtitleColor)
            setPopularLabel(cardConfig.popularText)
            setPopularLabelTextColor(cardConfig.popularTextColor)
            setPopularLabelBgColor(cardConfig.popularBgColor)

            // ColorStateList uses the first row that matches. A selected, pressed or activated
            // marker gets selectMarkerActiveColor, and the last row catches any non-activated
            // view. For example, a selected card that is not activated still matches the first row
            // and shows the active colour.
            val buttonColorStates = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(-android.R.attr.state_activated)
            )
            val buttonColors = intArrayOf(
                cardConfig.selectMarkerActiveColor,
                cardConfig.selectMarkerActiveColor,
                cardConfig.selectMarkerActiveColor,
                cardConfig.selectMarkerColor
            )
            val buttonColorStateList =
                ColorStateList(buttonColorStates, buttonColors)
            ImageViewCompat.setImageTintList(markerView, buttonColorStateList)

            // Tints the label's existing background drawable; if the label has no background, only
            // the text colour changes.
            popularLabelView.background?.setTint(cardConfig.popularBgColor)
            popularLabelView.setTextColor(cardConfig.popularTextColor)

            applyCardColors(
                cardConfig.bgColor,
                cardConfig.activeColor,
                cardConfig.borderColor,
                cardConfig.borderActiveColor
            )

            setAnimation(cardConfig.isAnimated)
        }
    }

    override fun initViews() {
        // The first card is the monthly plan, the second the yearly one.
        binding.cvPriceFirstItem.setOnClickListener {
            // Each click activates the tapped card and deactivates the other. fromLeft stays true
            // for the first card and false for the second, whichever card was tapped.
            binding.cvPriceFirstItem.setActivatedAnimated(activated = true, fromLeft = true)
            binding.cvPriceSecondItem.setActivatedAnimated(activated = false, fromLeft = false)
        }
        binding.cvPriceSecondItem.setOnClickListener {
            binding.cvPriceSecondItem.setActivatedAnimated(activated = true, fromLeft = false)
            binding.cvPriceFirstItem.setActivatedAnimated(activated = false, fromLeft = true)
        }
        // The subscribe action is handled by PlanSubscribeClick, which receives this fragment.
        ViewUtils.setOnClick(binding.btnSelectPlan, PlanSubscribeClick(this))
        // These two blocks use launchRepeatOnLifecycle with STARTED. The plans load below instead
        // uses plain lifecycleScope and starts once for each initViews call.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            SubscriptionsEventsJob(this@SubscriptionsFragment).observe()
        }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            SubscriptionsCouponContinuation(this@SubscriptionsFragment)
        }
        // Loads the plans once and renders the screen state.
        lifecycleScope.launch {
            observeSubscriptions(this@SubscriptionsFragment)
        }
    }
}
