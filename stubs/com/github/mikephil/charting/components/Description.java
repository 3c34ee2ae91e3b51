// Stand-in for MPAndroidChart's Description (chart library, not served here). This chart draws no
// description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
