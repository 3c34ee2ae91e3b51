/*
 * Waits for the first layout change of a view, then hands the view's width to the fragment so it
 * can size its content.
 */
package app.kids.ui

import android.view.View
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

internal class OneShotLayoutListener(
    private val fragment: KidsFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first keeps later layout passes from resizing again.
        view.removeOnLayoutChangeListener(this)
        val width = view.width
        fragment.adjustContentWidth(width)
    }
}
