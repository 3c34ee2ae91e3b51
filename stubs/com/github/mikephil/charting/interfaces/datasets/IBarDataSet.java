// Stand-in for MPAndroidChart's IBarDataSet (chart library, not served here): a series of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    void calcMinMax();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** Color of the bar at index; the colors repeat when there are fewer colors than bars. */
    int getColor(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
