package com.evnevo.familykeeper.ui.custom

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import helpers.BuilderHelper
import app.utils.CoroutineUtils

/**
 * A [Drawable] that renders a segmented strength bar based on the drawable level and configuration.
 * Used to visually represent password or input strength.
 *
 * @param fillColor The color used for the part of the bar up to the current level.
 * @param activeColor The color used for the part of the bar beyond the current level.
 * @param segmentCount The total number of segments to divide the bar into.
 */
internal class StrengthBarDrawable(
    var fillColor: Int,
    @ColorInt private val activeColor: Int,
    private val segmentCount: Int,
) : Drawable() {

    private val paint = Paint()
    private val segmentRect = RectF()

    /**
     * Draws the segmented bar onto the provided [Canvas] based on the current [level].
     *
     * Each segment may be partially filled depending on its position relative to the overall level.
     *
     * @param canvas The canvas on which to draw the bar.
     */
    override fun draw(canvas: Canvas) {
        // Drawable levels run 0..10000, so level 5000 gives fraction 0.5.
        val fraction = level / 10_000.0f
        val bounds = bounds
        // Gaps are half the bar height. Example: 300x8 bounds with 3 segments gives spacing 4 and
        // segmentWidth (300 - 8) / 3 ≈ 97.3.
        val spacing = bounds.height() / 2.0f
        val totalWidth = bounds.width().toFloat()
        // With segmentCount 0 this float division does not throw, and repeat draws nothing.
        val segmentWidth = (totalWidth - (segmentCount - 1) * spacing) / segmentCount

        segmentRect.set(0f, 0f, segmentWidth, bounds.height().toFloat())

        // Set once per draw. After the segment holding the fraction switches the paint to
        // activeColor, every later segment is drawn in activeColor too.
        paint.color = fillColor

        repeat(segmentCount) { index ->
            val start = index / segmentCount.toFloat()
            val end = (index + 1) / segmentCount.toFloat()

            // The ranges are closed, so a fraction exactly on a boundary (e.g. 1/3 with 3
            // segments) matches both neighbouring segments.
            if (fraction in start..end) {
                val left = segmentRect.left
                val split = BuilderHelper.splitPosition(
                    fraction,
                    start,
                    segmentCount * segmentWidth,
                    left
                )
                canvas.drawRoundRect(
                    left,
                    segmentRect.top,
                    split,
                    segmentRect.bottom,
                    CoroutineUtils.cornerRadius(),
                    CoroutineUtils.cornerRadius(),
                    paint
                )
                paint.color = activeColor
                canvas.drawRoundRect(
                    split,
                    segmentRect.top,
                    segmentRect.right,
                    segmentRect.bottom,
                    CoroutineUtils.cornerRadius(),
                    CoroutineUtils.cornerRadius(),
                    paint
                )
            } else {
                canvas.drawRoundRect(
                    segmentRect,
                    CoroutineUtils.cornerRadius(),
                    CoroutineUtils.cornerRadius(),
                    paint
                )
            }

            // Reset at the start of each draw, then moved right by one width plus spacing per
            // segment.
            segmentRect.offset(segmentRect.width() + spacing, 0f)
        }
    }

    /**
     * Returns the drawable's translucent opacity.
     *
     * @return [PixelFormat.TRANSLUCENT]
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * This method has no effect as alpha is not supported for this drawable.
     */
    override fun setAlpha(alpha: Int) = Unit

    /**
     * This method has no effect as color filters are not supported for this drawable.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    /**
     * Called when the level of the drawable changes. Triggers a redraw.
     *
     * @param level The new level value (e.g. 0 to 10000).
     * @return `true` to indicate the level was handled.
     */
    override fun onLevelChange(level: Int): Boolean {
        // Returning true tells Drawable that the appearance changed with the level.
        invalidateSelf()
        return true
    }
}
