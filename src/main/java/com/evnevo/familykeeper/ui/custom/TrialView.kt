/*
 * FrameLayout that inflates its trial card into itself, then applies an optional label and
 * background color read from XML attributes. The color defaults to the success_80 resource, so the
 * card is tinted even without the attribute. setCardBackground expects a color resource id, while
 * setCardBackgroundColor takes an already resolved color int.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat as ContextColors
import app.databinding2.CustomTrialViewBinding
import app.resources.ColorRes
import app.resources.ResStyleable

class TrialView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val binding: CustomTrialViewBinding

    init {
        binding = CustomTrialViewBinding.inflate(LayoutInflater.from(context), this, true)
        val bgColor = ContextColors.getColor(getContext(),ColorRes.success_80)

        context.obtainStyledAttributes(
            attrs,
            ResStyleable.TrialView
        ).apply {
            val label = getString(ResStyleable.TrialView_tv_trial_label)
            val color = getColor(
                ResStyleable.TrialView_tv_bg_color,
                bgColor
            )

            // The typed array is recycled before the setters run, so both values are read into
            // locals first.
            recycle()

            // A missing or empty label keeps the layout's own text.
            label?.takeIf { it.isNotEmpty() }?.let(::setLabel)
            // A color of 0 is skipped, leaving the layout's card color.
            color.takeIf { it != 0 }?.let(::setCardBackgroundColor)
        }
    }

    fun setCardBackground(bgColor: Int)
    {
        binding.tvCard.setCardBackgroundColor(ContextColors.getColor(getContext(), bgColor))
    }

    fun setCardBackgroundColor(color: Int)
    {
        binding.tvCard.setCardBackgroundColor(color)
    }

    fun setLabel(label: CharSequence)
    {
        binding.tvLabel.text = label
    }
}
