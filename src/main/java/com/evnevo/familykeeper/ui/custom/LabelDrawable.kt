package com.evnevo.familykeeper.ui.custom

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A [Drawable] that renders a rounded rectangle with a centered text label.
 *
 * @param text The text to be drawn in the center of the rectangle.
 * @param backgroundColor The fill color of the rounded rectangle.
 * @param textColor The color of the text label.
 * @param cornerRadius The corner radius, divided by the display density when drawn.
 * @param textSize The size of the label text.
 * @param typeface Optional typeface for the text.
 */
class LabelDrawable(
    private val text: String,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float,
    private val textSize: Float,
    private val typeface: Typeface?
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Draws the drawable onto the given canvas.
     *
     * This implementation paints a rounded rectangle with the specified
     * background color and overlays centered text using the provided text paint.
     *
     * @param canvas The canvas to draw onto.
     */
    override fun draw(canvas: Canvas) {
        paint.color = backgroundColor
        // The rectangle starts at 0,0 rather than bounds.left/top, so the canvas must already be
        // positioned at the bounds.
        val rect = RectF(
            0f, 0f, bounds.width().toFloat(), bounds.height().toFloat()
        )

        // Example: cornerRadius 24 at density 3.0 draws an 8-pixel radius.
        canvas.drawRoundRect(rect, cornerRadius / Resources.getSystem().displayMetrics.density,
            cornerRadius / Resources.getSystem().displayMetrics.density, paint)


        //draw label text
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = this@LabelDrawable.textSize
            textAlign = Paint.Align.CENTER
            this@LabelDrawable.typeface?.let { this.typeface = it }
        }

        val xPos = bounds.width() / 2
        // ascent is negative, so subtracting the half-sum centres the glyphs. Example: height 40,
        // ascent -30, descent 8 gives 20 + 11 = 31.
        val yPos = ((bounds.height() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)).toInt()
        canvas.drawText(text, xPos.toFloat(), yPos.toFloat(), textPaint)
    }

    /**
     * Sets the alpha (translucency) level for the drawable.
     *
     * @param alpha The new alpha value (0-255).
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    /**
     * Sets the color filter to apply to the drawable.
     *
     * @param colorFilter A color filter to apply, or `null` to clear any existing filter.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Returns the drawable's translucent opacity.
     *
     * @return [PixelFormat.TRANSLUCENT].
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
