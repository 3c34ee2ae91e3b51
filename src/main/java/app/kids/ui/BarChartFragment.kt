/*
 * Draws a map of labelled values as a single-series bar chart and shows the data's date range
 * beneath it. renderChart always stores its input in pending, and draws only when the fragment has
 * a view. When the view is created later, initViews replays the stored data. Each draw
 * reconfigures the axes, legend and renderers. It then either refills the chart's first existing
 * data set or builds a new one, so repeated calls replace bars instead of adding series.
 * onDestroyView clears the chart library's pooled move job before the view is torn down.
 */
package app.kids.ui

import androidx.core.content.ContextCompat
import app.auth.BarchartLeftFormatter
import app.auth.ColoredLabelRenderer
import app.charts.CustomBarChartRenderer
import app.common2.BarchartData
import app.di.BaseBindingFragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.jobs.MoveViewJob
import app.databinding.ChartBinding as FragmentBarChartBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R

// Fragment that renders BarchartData as a bar chart, one bar per map entry
class BarChartFragment : BaseBindingFragment<FragmentBarChartBinding>
        (FragmentBarChartBinding::inflate) {

    /** The last data given, drawn once the page has its view. */
    private var pending: BarchartData? = null

    override fun initViews() {
        pending?.let { renderChart(it) }
    }

    /**
     * Safe to call before or after the view exists. With no view it only records the data, and
     * initViews draws it later.
     */
    fun renderChart(barchartData: BarchartData) {
        // Stored before any check, so even an empty map replaces the pending data. An empty map
        // then draws nothing and leaves the previous bars on screen.
        pending = barchartData
        // Keys and values come from the same map in the same iteration order, so label i belongs
        // to value i. For example {"Mon"=2, "Tue"=5} gives entries (0,2) and (1,5), with labels
        // Mon and Tue.
        val labels: List<String> = barchartData.dataMap.keys.toList()
        val values: List<Float> = barchartData.dataMap.values.toList()

        if (values.isNotEmpty()) {
            // Create entries for the chart - just x and y coordinates
            val entries = values.mapIndexed { index, value ->
                BarEntry(index.toFloat(), value)
            }

            // Get max value for Y-axis scaling
            var maxValue = entries.maxOf { it.y }

            // Without a view the data waits in pending for initViews.
            (if (view != null) binding else null)?.let { binding ->
                var barChart = binding.barChart

                // Set minimum Y-axis maximum to keep small values visible
                maxValue = when {
                    // Raises small maxima so the y axis keeps a usable height. A maximum of 0
                    // gives a top of 24, 2.5 gives 3, and 10 stays 10.
                    maxValue == 0f -> 24f
                    maxValue > 0f && maxValue <= 3f -> 3f
                    else -> maxValue
                }
                // Chart configuration
                val viewPortHandler1 = barChart.viewPortHandler
                val xAxis1 = barChart.xAxis
                val transformer1 = barChart.getTransformer(YAxis.AxisDependency.LEFT)
                // The per-label colour list from the data is handed to the x-axis renderer
                // together with the chart's own handler, axis and left transformer.
                val sectorLabels:List<Int> = barchartData.labelColors
                val xAxisRenderer1 =
                    ColoredLabelRenderer(viewPortHandler1, xAxis1, transformer1, sectorLabels)
                barChart.setXAxisRenderer(xAxisRenderer1)
                barChart.setDrawBarShadow(false)
                barChart.setDrawValueAboveBar(false)
                barChart.isHighlightFullBarEnabled = true
                barChart.description.isEnabled = false
                // Lets the chart draw values for as many entries as there are bars.
                barChart.setMaxVisibleValueCount(entries.size)
                var daysToShow=7f
                var xOffSet = 19f
                // Shows at most 7 x units at once and then shifts the window so its left edge sits
                // at x = 19.
                barChart.setVisibleXRangeMaximum(daysToShow)
                barChart.moveViewToX(xOffSet)
                barChart.setPinchZoom(false)
                barChart.setDoubleTapToZoomEnabled(false)
                barChart.setScaleEnabled(false)  // Disable zooming for consistent display
                barChart.setDrawGridBackground(false)

                var chartMax= maxValue
                // Prepare labels
                
                val xAxis = barChart.xAxis
                // Turns each integer x position into the label at that index of labels.
                val formatter = IndexAxisValueFormatter(labels)

                xAxis.apply {
                    // The label count is clamped to between 2 and 25. For example, 30 entries give
                    // 25 labels and 1 entry gives 2.
                    val labelCount = if (entries.size > 25) 25 else entries.size
                    xAxis.setLabelCount(if (labelCount < 2) 2 else labelCount, true)
                    valueFormatter = formatter
                    val labelCount1 = if (entries.size > 25) 25 else entries.size
                    xAxis.setLabelCount(if (labelCount1 < 2) 2 else labelCount1)

                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    granularity = 1f
                    textColor = ContextCompat.getColor(this@BarChartFragment.binding!!.barChart.context, R.color.dark_gray_60)
                    gridColor = (ContextCompat.getColor(this@BarChartFragment.binding!!.barChart.context, R.color.dark_gray_60))

                }

                // The left axis always runs from 0 to chartMax with 4 forced labels and no extra
                // top space. A maximum of 3 gives labels 0, 1, 2 and 3.
                val leftAxis1 = BarchartLeftFormatter()
                barChart.axisLeft.apply {
                    setLabelCount(4, true)
                    valueFormatter = leftAxis1
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    spaceTop = 0f
                    axisMaximum = chartMax
                    axisMinimum = 0f
                    textColor = ContextCompat.getColor(binding?.barChart!!.context, R.color.dark_gray_60)
                    gridColor = ContextCompat.getColor(binding?.barChart!!.context, R.color.transparent)
                    // Result is not used
                    ContextCompat.getColor(binding?.barChart!!.context, R.color.transparent)
                }
                val rightAxis = binding?.barChart!!.axisRight
                rightAxis.isEnabled = false

                val legend = binding?.barChart!!.legend
                legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                legend.orientation = Legend.LegendOrientation.HORIZONTAL
                legend.setDrawInside(false)
                legend.form = Legend.LegendForm.NONE
                legend.formSize = 9f
                legend.textSize = 11f
                legend.xEntrySpace = 1f


                // A new CustomBarChartRenderer replaces the current renderer on every draw.
                binding?.barChart!!.setRenderer(
                    CustomBarChartRenderer(
                        binding?.barChart!!,
                        binding?.barChart!!.animator,
                        binding?.barChart!!.viewPortHandler
                    )
                )



                // Check if we already have data and dataset
                if (binding?.barChart!!.data != null && binding?.barChart!!.data.dataSetCount > 0) {
                    // Reuse existing dataset to prevent accumulation
                    val existingDataSet = binding?.barChart!!.data.getDataSetByIndex(0) as BarDataSet
                    // Refilling the existing set keeps its colours and label, so only the values
                    // change between calls.
                    existingDataSet.setValues(entries)  // Replace values


                    binding?.barChart!!.data.barWidth = 0.3f // Bar width

                    existingDataSet.highLightColor = ContextCompat.getColor(binding?.barChart!!.context, R.color.light_gray_120)
                    // The data recomputes its min and max first. The chart then recalculates its
                    // axes from that data, and invalidate redraws.
                    binding?.barChart!!.data.notifyDataChanged()
                    binding?.barChart!!.notifyDataSetChanged()
                    binding?.barChart!!.invalidate()
                } else {
                    // Create new dataset only if none exists
                    val dataSet = BarDataSet(entries, "").apply {
                        setDrawIcons(false)

                        setDrawValues(false)
                        highLightColor = ContextCompat.getColor(binding?.barChart!!.context, R.color.light_gray_120)

                        colors = listOf(ContextCompat.getColor(binding?.barChart!!.context, R.color.green))
                        stackLabels = arrayOf("")
                    }
                    val dataSets = arrayListOf<IBarDataSet>(dataSet)
                    val data = BarData(dataSets)

                    // Computes each set's bounds before the data is attached, so the first layout
                    // uses correct extents.
                    for (iDataSet in data.dataSets) {
                        iDataSet.calcMinMax()
                    }

                    data.barWidth = 0.3f // Bar width
                    binding?.barChart!!.setData(data)
                    binding?.barChart!!.data.notifyDataChanged()
                    binding?.barChart!!.notifyDataSetChanged()
                    binding?.barChart!!.invalidate()
                }
                // Updated only when values are present and a view exists, so an empty map leaves
                // the old date range text.
                binding.tvDateRange.text = barchartData.dateRange

            }

        }





    }
    /**
     * Runs before super.onDestroyView, while the chart view still exists.
     */
    override fun onDestroyView() {
        // Takes a pooled move job and clears its references
        MoveViewJob.getInstance(null, 0f, 0f, null, null)
        super.onDestroyView()
    }
}
