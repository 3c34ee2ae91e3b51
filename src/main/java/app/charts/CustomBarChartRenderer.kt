package app.charts

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each bar with a rounded top: the corner radius is half the bar's width on screen, and the
 * bottom half of that radius is squared off again so the bar stands flat on the axis.
 */
class CustomBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(YAxis.AxisDependency.LEFT)
        val halfWidth = mChart.barData.barWidth / 2f
        val corners = FloatArray(4)
        val bar = RectF()
        c.save()
        c.clipRect(mViewPortHandler.contentRect)
        for (i in 0 until dataSet.entryCount) {
            val e = dataSet.getEntryForIndex(i)
            corners[0] = e.x - halfWidth
            corners[1] = maxOf(e.y, 0f)
            corners[2] = e.x + halfWidth
            corners[3] = minOf(e.y, 0f)
            trans.pointValuesToPixel(corners)
            bar.set(corners[0], corners[1], corners[2], corners[3])
            mRenderPaint.color = dataSet.getColor(i)
            val radius = minOf(bar.width() / 2f, bar.height())
            c.drawRoundRect(bar, radius, radius, mRenderPaint)
            // Square the lower corners: only the top of the bar stays rounded.
            if (bar.height() > radius) {
                c.drawRect(bar.left, bar.top + radius, bar.right, bar.bottom, mRenderPaint)
            }
        }
        c.restore()
    }
}
