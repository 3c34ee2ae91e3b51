package app.kids.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

/**
 * A click on the tips-and-updates sheet expands it; back collapses it again (KidsFragment.onCreate).
 */
internal class ExpandSheetClick(private val fragment: KidsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.bottomSheetController?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
