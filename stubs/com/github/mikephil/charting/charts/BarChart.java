// Stand-in for MPAndroidChart's BarChart (chart library, not served here): a plain View that draws
// the bars it is given as rectangles, with the x labels through its XAxisRenderer and the left
// axis labels beside them. It keeps the other settings it is given but has no touch, zoom,
// highlight, legend or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stands in for MPAndroidChart's bar chart: setData fixes both axis ranges through
 * notifyDataSetChanged, and each onDraw works out the visible x window and the content area, feeds
 * them to the two transformers, then has the bar renderer and the x axis renderer draw before
 * writing the left axis labels itself.
 */
public class BarChart extends View implements BarDataProvider {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private BarChartRenderer mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    private BarData mData;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBarEnabled;
    private int mMaxVisibleCount = 100;
    private boolean mPinchZoomEnabled;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewLeftX = Float.NaN;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** Takes up the data's bounds again after it changed. */
    public void notifyDataSetChanged() {
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        // Both axes take the bounds of every data set, not only the sets tied to that axis as in
        // MPAndroidChart, and the lower bound is never above zero.
        float yMin = Math.min(0f, mData.getYMin());
        mAxisLeft.calculate(yMin, mData.getYMax());
        mAxisRight.calculate(yMin, mData.getYMax());
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    /**
     * The shadow, value-above-bar and maximum-visible-count settings are stored but never read in
     * this stub, while MPAndroidChart's renderer acts on them.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** At most this many x units are shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Shows the x range from xValue on (kept within the data). */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0 || mData.getXMin() > mData.getXMax()) {
            return;
        }
        // The whole x range, with room for half a bar at each end.
        float halfBar = mData.getBarWidth() / 2f;
        float fullMin = mData.getXMin() - halfBar;
        float fullMax = mData.getXMax() + halfBar;
        float range = Math.min(mVisibleXRangeMaximum, fullMax - fullMin);
        float left = Float.isNaN(mViewLeftX) ? fullMin : Math.max(fullMin, Math.min(mViewLeftX, fullMax - range));

        // Room for the left axis labels and the x labels around the content area.
        mAxisLabelPaint.setTextSize(mAxisLeft.getTextSize());
        mAxisLabelPaint.setColor(mAxisLeft.getTextColor());
        mAxisLeft.computeEntries(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        String[] yLabels = new String[mAxisLeft.mEntryCount];
        float yLabelWidth = 0f;
        for (int i = 0; i < yLabels.length; i++) {
            yLabels[i] = mAxisLeft.getValueFormatter().getAxisLabel(mAxisLeft.mEntries[i], mAxisLeft);
            yLabelWidth = Math.max(yLabelWidth, mAxisLabelPaint.measureText(String.valueOf(yLabels[i])));
        }
        float textHeight = mXAxis.getTextSize();
        float offsetLeft = mAxisLeft.isEnabled() ? yLabelWidth + textHeight : textHeight / 2f;
        float offsetBottom = mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight * 2f : textHeight / 2f;
        float offsetTop = mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight * 2f : textHeight / 2f;
        mViewPortHandler.restrainViewPort(getPaddingLeft() + offsetLeft, getPaddingTop() + offsetTop,
                getWidth() - getPaddingRight() - textHeight / 2f, getHeight() - getPaddingBottom() - offsetBottom);

        float yMin = mAxisLeft.getAxisMinimum();
        float yRange = mAxisLeft.getAxisMaximum() - yMin;
        mLeftAxisTransformer.prepareMatrixValuePx(left, range, yRange, yMin);
        mRightAxisTransformer.prepareMatrixValuePx(left, range,
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), mAxisRight.getAxisMinimum());

        // Only the bars are drawn here: unlike MPAndroidChart, no values, grid lines, axis lines,
        // description or right axis labels are drawn, whatever their settings.
        mRenderer.drawData(canvas);

        mXAxisRenderer.computeAxis(left, left + range);
        mXAxisRenderer.renderAxisLabels(canvas);

        if (mAxisLeft.isEnabled()) {
            float[] pts = new float[2];
            Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
            for (int i = 0; i < yLabels.length; i++) {
                pts[0] = left;
                pts[1] = mAxisLeft.mEntries[i];
                mLeftAxisTransformer.pointValuesToPixel(pts);
                float width = mAxisLabelPaint.measureText(String.valueOf(yLabels[i]));
                canvas.drawText(String.valueOf(yLabels[i]), mViewPortHandler.contentLeft() - textHeight / 2f - width,
                        pts[1] - (metrics.ascent + metrics.descent) / 2f, mAxisLabelPaint);
            }
        }
    }
}
