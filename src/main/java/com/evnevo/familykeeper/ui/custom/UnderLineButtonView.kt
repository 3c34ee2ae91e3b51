/*
 * Material button that draws a stroke under each text line, from the first character to roughly
 * one character past the last. Attributes set the color (red by default), plus the stroke width
 * and top margin (2 dp each by default). The setPadding override adds the margin and width to the
 * bottom padding, making room for the line, and the margin also adds line spacing. The public
 * setters update the shared lazily created Paint and request a redraw.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import app.resources.ResStyleable

class UnderLineButtonView : MaterialButton {

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initAttributes(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        initAttributes(context, attributeSet)
    }

    var underLineColor: Int = 0
        set(value) {
            field = value
            invalidate()
            mPaint.color = underLineColor
        }

    private var density: Float = 0f

    var underlineWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
            mPaint.strokeWidth = value
        }

    private var textBounds: Rect? = null

    private var underlineTopMargin: Float = 0f

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        // Density converts the 2 dp defaults to pixels.
        density = context.resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attributeSet, ResStyleable.UnderLineButtonView)
        underLineColor = a.getColor(
            ResStyleable.UnderLineButtonView_underlineColor,
            Color.RED
        )
        underlineWidth = a.getDimension(ResStyleable.UnderLineButtonView_underlineWidth, 2f * density)
        underlineTopMargin = a.getDimension(ResStyleable.UnderLineButtonView_underlineTopMargin, 2f * density)

        // The margin is added between lines, with a 1.5 multiplier.
        setLineSpacing(underlineTopMargin, 1.5f)
        // Reapplying the current padding runs the override now that both values are known: at
        // density 2, the bottom grows by 4 plus 4, or 8 px.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        a.recycle()

        textBounds = Rect()
        mPaint.apply {
            style = Paint.Style.STROKE
            color = underLineColor
            strokeWidth = underlineWidth
        }
    }

    private val mPaint by lazy(
        PaintProvider
    )

    override fun onDraw(canvas: Canvas) {
        val lineCount = lineCount
        val textLayout = layout

        // Draw a line under each text line, spanning from its first to its last character
        for (i in 0 until lineCount) {
            // Returns the line's baseline y and fills textBounds.
            val baseLine = getLineBounds(i, textBounds)
            val lineStart = textLayout.getLineStart(i)
            val lineEnd = textLayout.getLineEnd(i)
            var firstLetterWidth = textLayout.getPrimaryHorizontal(lineStart)
            var letterWidth = textLayout.getPrimaryHorizontal(lineStart + 1)
            // The last character's width is taken as the first one's: first at x 10 and second at
            // 18 give 8, so a last character starting at 90 ends the line at 98.
            val singleLetterWidth = letterWidth - firstLetterWidth
            var lastLetterWidth = textLayout.getPrimaryHorizontal(lineEnd - 1)
            lastLetterWidth += singleLetterWidth
            // The stroke sits margin plus width below the baseline, for example 40 plus 4 plus 4
            // gives 48.
            canvas.drawLine(
                firstLetterWidth,
                baseLine + underlineTopMargin + underlineWidth,
                lastLetterWidth,
                baseLine + underlineTopMargin + underlineWidth,
                mPaint
            )
        }

        // Calling super afterwards paints the text over the lines.
        super.onDraw(canvas)
    }

    // Reserves room below the text for the underline
    override fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.setPadding(
            left,
            top,
            right,
            bottom + underlineTopMargin.toInt() + underlineWidth.toInt()
        )
    }

    /**
     * Supplies a fresh default Paint for the lazy delegate; initAttributes then sets stroke style,
     * color and width.
     */
    object PaintProvider: () -> Paint {

        override fun invoke(): Paint {
            return Paint()
        }
    }
}
