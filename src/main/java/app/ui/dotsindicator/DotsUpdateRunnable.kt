/*
 * Brings the indicator's dots in line with the pager's page count. For kind 0 it adds or removes
 * dots until the counts match, calls f, and recolors each dot from g. If pager.e() holds, it
 * installs the drawable from b on the pager. Any other kind only calls e.
 */
package app.ui.dotsindicator

import app.views.ViewUtils
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

class DotsUpdateRunnable(val v: BaseDotsIndicator, val kind: Int) : Runnable{
    override fun run(){
        when(kind){
            0-> {
                val list = v.dots
                if (list.size < v.pager!!.count) {
                    // For example, 2 dots and 5 pages give 3 calls, with addDot receiving 0, 1 and
                    // 2.
                    for (i in 0 until v.pager!!.count - list.size) {
                        v.addDot(i)
                    }
                } else if (list.size > v.pager!!.count) {
                    for (i in 0 until list.size - v.pager!!.count) {
                        v.removeDot()
                    }
                }

                v.f()
                for (dot in list) {
                    ViewUtils.setDotColor(v.g.toInt(), dot)
                }
                if (v.pager!!.e()) {
                    v.pager!!.c()
                    val drawable = v.b()
                    v.pager!!.d(drawable)
                    // A zero offset replays the pager's current position so the new drawable
                    // starts in step with the page shown.
                    drawable.onPageScrolled(v.pager!!.a(), 0f)
                }
            }
            else -> v.e()
        }
    }
}
