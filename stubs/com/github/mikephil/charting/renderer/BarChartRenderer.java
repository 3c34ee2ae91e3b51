// Stand-in for MPAndroidChart's BarChartRenderer (chart library, not served here): draws each bar
// of each series as a filled rectangle from 0 up to its value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {
    protected final BarDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // Every series maps through the left axis here, whereas MPAndroidChart asks each series
        // for its own axis dependency.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        float[] corners = new float[4];
        RectF bar = new RectF();
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            corners[0] = e.getX() - halfWidth;
            // The animator's phase is not applied, so bars always show at full height, while
            // MPAndroidChart scales them by the animation's y phase.
            corners[1] = Math.max(e.getY(), 0f);
            corners[2] = e.getX() + halfWidth;
            corners[3] = Math.min(e.getY(), 0f);
            trans.pointValuesToPixel(corners);
            bar.set(corners[0], corners[1], corners[2], corners[3]);
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawRect(bar, mRenderPaint);
        }
        c.restore();
    }
}
