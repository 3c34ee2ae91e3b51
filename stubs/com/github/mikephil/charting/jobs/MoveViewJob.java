// Stand-in for MPAndroidChart's MoveViewJob (chart library, not served here): a pooled job that
// holds a chart's view-port references; getInstance reuses the one pooled job, so calling it with
// nulls clears the references it held.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob {
    private static final MoveViewJob pooled = new MoveViewJob();

    protected ViewPortHandler mViewPortHandler;
    protected float xValue;
    protected float yValue;
    protected Transformer mTrans;
    protected View view;

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        synchronized (pooled) {
            pooled.mViewPortHandler = viewPortHandler;
            pooled.xValue = xValue;
            pooled.yValue = yValue;
            pooled.mTrans = trans;
            pooled.view = v;
            return pooled;
        }
    }
}
