/*
 * Exposes the bar chart and the date range text of the bar chart layout so calling code can fill
 * them directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChartBaseBinding extends ViewDataBinding {
    public static final int BINDING_VERSION;
    public final BarChart barChart;
    public final MaterialTextView tvDateRange;

    static {
        BINDING_VERSION = 0;
    }

    public ChartBaseBinding(Object _bindingComponent, View root, BarChart barChart,
            MaterialTextView tvDateRange) {
        // No observed fields; chart data is never bound through this class.
        super(_bindingComponent, root, 0);
        this.barChart = barChart;
        this.tvDateRange = tvDateRange;
    }
}
