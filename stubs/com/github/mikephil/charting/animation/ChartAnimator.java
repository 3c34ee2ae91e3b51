// Stand-in for MPAndroidChart's ChartAnimator (chart library, not served here). This chart does
// not animate; the object is only handed to renderers.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
