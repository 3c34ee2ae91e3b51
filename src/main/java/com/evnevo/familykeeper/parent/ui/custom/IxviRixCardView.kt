/*
 * Builds a plan card by inflating a layout into this frame and holding references to its text
 * views, marker and content container. Callers set texts and colors through the setters, and
 * applyCardColors gives the content container a background that switches on the activated state.
 * setActivatedAnimated flips that state and, only if setAnimation enabled it, plays a grow or
 * shrink scale anchored at the left or right edge. onMeasure narrows the price view when the price
 * and the period label would overflow the card.
 */
package com.evnevo.familykeeper.parent.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.StateSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * Card view showing a plan's price, period and labels.
 */
class IxviRixCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Read only by setActivatedAnimated, so with the default false, selection changes the state
     * without any scaling.
     */
    var animationEnabled: Boolean = false
    lateinit var periodView: TextView
    lateinit var priceView: TextView
    lateinit var periodLabelView: TextView
    lateinit var oldPriceView: TextView
    lateinit var subtitleView: TextView
    lateinit var popularLabelView: TextView
    lateinit var popularHeaderView: TextView
    lateinit var markerView: AppCompatImageView
    lateinit var clContentView: ConstraintLayout
    /**
     * Grows the card by 12% around its left edge and vertical center; fillAfter keeps it at 1.12
     * after the 300 ms end instead of snapping back.
     */
    val selectAnimLeft = ScaleAnimation(
        1.0f, 1.12f, 1.0f, 1.12f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        fillAfter = true
        duration = 300
    }
    /**
     * Same growth anchored at the right edge (pivot x 1).
     */
    val selectAnimRight = ScaleAnimation(
        1.0f, 1.12f, 1.0f, 1.12f, Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        fillAfter = true
        duration = 300
    }
    /**
     * Reverses the left-anchored growth from 1.12 back to 1.0, so it must follow a matching select
     * animation to look continuous.
     */
    val deselectAnimLeft = ScaleAnimation(
        1.12f, 1.0f, 1.12f, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        fillAfter = true
        duration = 300
    }
    val deselectAnimRight = ScaleAnimation(
        1.12f, 1.0f, 1.12f, 1.0f, Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        fillAfter = true
        duration = 300
    }
    init {
        val rootView = inflate(context, R.layout.custom_plan_picker_card_view, this)
        periodView = rootView.findViewById(R.id.tvPeriod)
        priceView = rootView.findViewById(R.id.tvPrice)
        periodLabelView = rootView.findViewById(R.id.tvPeriodLabel)
        oldPriceView = rootView.findViewById(R.id.tvOldPrice)
        subtitleView = rootView.findViewById(R.id.tvDescription)
        popularLabelView = rootView.findViewById(R.id.tvPopularLabel)
        popularHeaderView = rootView.findViewById(R.id.tvPopularHeader)
        markerView = rootView.findViewById(R.id.ivMarker)
        clContentView = rootView.findViewById(R.id.clContent)

        // The pill label starts hidden; none of the setters here change its visibility.
        popularLabelView.visibility = View.INVISIBLE
    }

    /**
     * Both shapes share the same stroke width and corner radius, so the two states differ only in
     * fill and stroke color.
     */
    public fun applyCardColors(bgColor: Int, selectedBgColor: Int, strokeColor: Int, selectedStrokeColor: Int) {
        val rectDrawable = GradientDrawable().apply {
            setStroke(context.resources.getDimension(R.dimen.offset_2).toInt(), strokeColor)
            cornerRadius = context.resources.getDimension(R.dimen.offset_12)
            setColor(bgColor)
        }

        val rectSelectedDrawable = GradientDrawable().apply {
            setStroke(context.resources.getDimension(R.dimen.offset_2).toInt(), selectedStrokeColor)
            cornerRadius = context.resources.getDimension(R.dimen.offset_12)
            setColor(selectedBgColor)
        }

        // StateListDrawable picks the first matching entry, so the activated entry must come
        // before the wildcard; reversed, the wildcard would match every state and the selected
        // look would never show.
        val shapeDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_activated), rectSelectedDrawable)
            addState(StateSet.WILD_CARD, rectDrawable)
        }

        clContentView.background = shapeDrawable
    }

    /**
     * Reads the old state first so the animation runs only on a real change; calling with the
     * current value updates nothing visible.
     */
    public fun setActivatedAnimated(activated: Boolean, fromLeft: Boolean) {
        val wasActivated = isActivated
        isActivated = activated

        if (animationEnabled && activated != wasActivated) {
            val anim = if (activated) {
                if (fromLeft) selectAnimLeft else selectAnimRight
            } else {
                if (fromLeft) deselectAnimLeft else deselectAnimRight
            }
            startAnimation(anim)
        }
    }

    /**
     * Example: card width 300, period label text 80 px, price text 160 px gives 80 * 2 + 160 = 320
     * > 300, so the price view is set to 300 - 160 = 140 px wide.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Skips the check until the card and price view have a measured width and the label is
        // visible with text, since zero widths would give a meaningless limit.
        if (width > 0 && priceView.width > 0 && !TextUtils.isEmpty(periodLabelView.text) && periodLabelView.visibility == View.VISIBLE) {
            val j = periodLabelView.paint.measureText(periodLabelView.text.toString()).toInt()
            val i3 = priceView.paint.measureText(priceView.text.toString()).toInt()
            // Reserves twice the label width, one share per side of the price, before giving the
            // rest to the price.
            if (j * 2 + i3 > width) {
                val k = width - j * 2
                val layoutParams = priceView.layoutParams
                layoutParams.width = k
                priceView.layoutParams = layoutParams
            }
        }
    }

    public fun setAnimation(enabled: Boolean) {
        animationEnabled = enabled
    }

    public fun setOldPrice(s: CharSequence) {
        oldPriceView.text = s
    }

    public fun setOldPriceColor(color: Int) {
        oldPriceView.setTextColor(color)
    }

    public fun setPeriod(s: CharSequence) {
        periodView.text = s
    }

    public fun setPeriodColor(color: Int) {
        periodView.setTextColor(color)
    }

    public fun setPeriodLabel(s: CharSequence) {
        periodLabelView.text = s
    }

    public fun setPeriodLabelColor(color: Int) {
        periodLabelView.setTextColor(color)
    }

    /**
     * Header and pill always show the same text.
     */
    public fun setPopularLabel(s: CharSequence) {
        popularLabelView.text = s
        popularHeaderView.text = s
    }
    public fun setPopularLabelBgColor(color: Int) {

        // Using the same color at both gradient ends gives a solid fill; the 28 corner radius is
        // in raw pixels, not a dimension resource.
        val gd = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color))
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = 28f
        popularLabelView.background = gd
        popularLabelView.gravity = Gravity.CENTER

        // The activated and not-activated entries together match any state, so the header tint is
        // this one color whatever its state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_activated)
        )

        val colors = intArrayOf(color, color, color, color)

        val myList = ColorStateList(states, colors)

        popularHeaderView.backgroundTintList = myList
    }

    public fun setPopularLabelTextColor(color: Int) {
        popularLabelView.setTextColor(color)
        popularHeaderView.setTextColor(color)
    }

    public fun setPrice(s: CharSequence) {
        priceView.text = s
    }

    public fun setPriceColor(color: Int) {
        priceView.setTextColor(color)
    }

    public fun setSubtitle(s: CharSequence) {
        subtitleView.text = s
    }

    public fun setSubtitleColor(color: Int) {
        subtitleView.setTextColor(color)
    }
}
