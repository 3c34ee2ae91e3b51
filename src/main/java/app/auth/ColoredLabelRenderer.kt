package app.auth

import android.graphics.Canvas
import android.graphics.Typeface

/**
 * X-axis label renderer that tints each label with the entry of [colors] at the
 * label's integer value, falling back to the axis text color when out of range.
 */
class ColoredLabelRenderer(
    viewPortHandler: a6.j_2,
    axis: q5.h_2,
    transformer: a6.g_2,
    private val colors: List<Int>
) : y5.q_2(viewPortHandler, axis, transformer) {

    override fun f(c: Canvas, x: Float, anchor: a6.e_2) {
        val axis = h
        // Each label takes two slots, an x value at the even index and a y value at the odd one.
        // Odd slots stay 0.
        val labelCount = axis.l * 2
        val entries = FloatArray(labelCount)
        var i = 0
        while (i < labelCount) {
            // only fill x values
            entries[i] = axis.k[i / 2]
            i += 2
        }
        this.c.f(entries)

        i = 0
        while (i < labelCount) {
            val y = entries[i]
            if (a.i(y)) {
                val label = axis.d().b(axis.k[i / 2])
                // The label value truncated to Int picks the color. For example, 2.7 uses
                // colors[2], while a negative value or one past the list end falls back to axis.e.
                val xValue = axis.k[i / 2].toInt()
                val labelTextColor = if (xValue < colors.size && xValue >= 0) {
                    colors[xValue]
                } else {
                    axis.e
                }
                e.color = labelTextColor
                e.typeface = Typeface.DEFAULT_BOLD
                e(c, label, y, x, anchor)
            }
            i += 2
        }
    }
}
