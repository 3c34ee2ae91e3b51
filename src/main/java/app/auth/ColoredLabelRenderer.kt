package app.auth

import android.graphics.Canvas
import android.graphics.Typeface
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X-axis label renderer that tints each label with the entry of [colors] at the
 * label's integer value, falling back to the axis text color when out of range.
 */
class ColoredLabelRenderer(
    viewPortHandler: ViewPortHandler,
    axis: XAxis,
    transformer: Transformer,
    private val colors: List<Int>
) : XAxisRenderer(viewPortHandler, axis, transformer) {

    override fun drawLabels(c: Canvas, x: Float, anchor: MPPointF) {
        val axis = mXAxis
        // Each label takes two slots, an x value at the even index and a y value at the odd one.
        // Odd slots stay 0.
        val labelCount = axis.mEntryCount * 2
        val entries = FloatArray(labelCount)
        var i = 0
        while (i < labelCount) {
            // only fill x values
            entries[i] = axis.mEntries[i / 2]
            i += 2
        }
        mTrans.pointValuesToPixel(entries)

        i = 0
        while (i < labelCount) {
            val y = entries[i]
            if (mViewPortHandler.isInBoundsX(y)) {
                val label = axis.valueFormatter.getFormattedValue(axis.mEntries[i / 2])
                // The label value truncated to Int picks the color. For example, 2.7 uses
                // colors[2], while a negative value or one past the list end falls back to axis.textColor.
                val xValue = axis.mEntries[i / 2].toInt()
                val labelTextColor = if (xValue < colors.size && xValue >= 0) {
                    colors[xValue]
                } else {
                    axis.textColor
                }
                mAxisLabelPaint.color = labelTextColor
                mAxisLabelPaint.typeface = Typeface.DEFAULT_BOLD
                drawLabel(c, label, y, x, anchor)
            }
            i += 2
        }
    }
}
