/*
 * Handles a click on one indicator dot. Kind 0 treats the indicator as a DotsIndicator and any
 * other kind as a WormDotsIndicator. In both cases the click only calls pager.b with the dot's
 * position when dots are clickable and the position is below the pager's count.
 */
package app.ui.dotsindicator

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class DotClickListener(val v: BaseDotsIndicator, val position: Int, val kind: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        // The cast throws if kind doesn't match the indicator's real type.
        when(kind){
            0-> {
                (v as DotsIndicator).apply {
                    if (dotsClickable){
                        // A null pager counts as zero pages, so no position passes and the click
                        // is ignored.
                        if (position < (pager?.count ?: 0))
                            pager!!.b(position)
                    }
                }
            }
            else -> {
                (v as WormDotsIndicator).apply {
                    if (dotsClickable){
                        if (position < (pager?.count ?: 0))
                            pager!!.b(position)
                    }
                }
            }
        }
    }
}
