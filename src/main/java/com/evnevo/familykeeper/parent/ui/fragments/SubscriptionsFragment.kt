package com.evnevo.familykeeper.parent.ui.fragments

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.common.ImageLoader
import app.databinding.PlanSelectionBinding as FragmentSubscriptionsBinding
import com.evnevo.familykeeper.parent.ui.custom.IxviRixCardView
import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.ViewUtils
import app.extensions.launchRepeatOnLifecycle
import app.kids.ui.SubscriptionsBaseFragment
import app.ixvirix.CardConfig
import app.ixvirix.CardPriceConfig
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubscriptionsFragment : SubscriptionsBaseFragment<FragmentSubscriptionsBinding>(
    bindingInflater = FragmentSubscriptionsBinding::inflate
) {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * Shared with the activity, so the loaded plans and the selection outlive this fragment's
     * view.
     */
    private val viewModel: SubscriptionsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The billing manager follows this fragment's lifecycle. Plans load in viewModelScope, so
        // loading is not cancelled when the fragment is destroyed.
        viewModel.let { viewModel ->
            lifecycle.addObserver(
                viewModel.billingManager
            )

            viewModel.viewModelScope.launch {
                viewModel.loadPlans()
            }
        }
    }

    /**
     * Any error replaces the whole plan container with the error text.
     */
    private fun showError() {
        ViewUtils.setVisible(binding.tvError, true)
        ViewUtils.hide(binding.clContainer)
    }

    private fun bindPlanCard(
        cardView: IxviRixCardView,
        cardPrice: CardPriceConfig,
        cardConfig: CardConfig
    ) {
        cardView.run {
            period = cardPrice.periodText
            periodColor = cardPrice.periodColor
            price = cardPrice.priceText
            priceColor = cardPrice.priceColor
            oldPrice = cardPrice.oldPriceText
            oldPriceColor = cardPrice.oldPriceColor
            if (cardPrice.isOldPriceCross) oldPriceView.paintFlags =
                oldPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            periodLabel = cardPrice.periodLblText
            periodLabelColor = cardPrice.periodLblColor
            subtitle = cardPrice.subtitleText
            subtitleColor = cardPrice.subtitleColor
            popularLabel = cardConfig.popularText
            popularLabelTextColor = cardConfig.popularTextColor
            popularLabelBgColor = cardConfig.popularBgColor

            // ColorStateList uses the first matching state set. Selected, pressed and activated
            // all take the active colour, and the last entry matches any view that is not
            // activated.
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
            ImageViewCompat.setImageTintList(ivMarkerView, buttonColorStateList)

            popularLabelView.background?.setTint(cardConfig.popularBgColor)
            popularLabelView.setTextColor(cardConfig.popularTextColor)

            applyCardColors(
                cardConfig.bgColor,
                cardConfig.activeColor,
                borderColor = cardConfig.borderColor,
                borderActiveColor = cardConfig.borderActiveColor
            )

            setAnimation(cardConfig.isAnimated)
        }
    }

    override fun initViews() {
        binding.planCardMonthly.setOnClickListener {
            viewModel.selectMonthlyPlan()
        }
        binding.planCardYearly.setOnClickListener {
            viewModel.selectYearlyPlan()
        }
        ViewUtils.setOnClick(binding.btnSelectPlan) {
            viewModel.subscribe(requireActivity())
        }
        // Each collector runs only while the fragment is at least STARTED and restarts when it
        // returns.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.errors.collect {
                showError()
            }
        }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.monthlyPlan.collect {
                // first holds the price texts and colours, second holds the card styling.
                bindPlanCard(binding.planCardMonthly, it.first, it.second)
            }
        }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.yearlyPlan.collect {
                bindPlanCard(binding.planCardYearly, it.first, it.second)
            }
        }
    }
}
