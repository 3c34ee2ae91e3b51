/*
 * Reads and writes the width of the indicator's l view through its layout params and ignores the
 * view passed in. Writes truncate the float to an int and request a new layout so the width takes
 * effect.
 */
package app.ui.dotsindicator

import android.view.View
import c1.c_2
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class WormWidthProperty(val indicator: WormDotsIndicator) : c_2<View>(){
    override fun d(view: View): Float {
        return indicator.l!!.layoutParams.width.toFloat()
    }

    override fun g(view: View, value: Float) {
        indicator.l!!.layoutParams.width = value.toInt()
        indicator.l!!.requestLayout()
    }
}
