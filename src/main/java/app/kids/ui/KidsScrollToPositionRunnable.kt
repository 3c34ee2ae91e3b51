package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

/**
 * Scrolls the fragment's children list so the row at position comes into view.
 */
class KidsScrollToPositionRunnable(
    private val fragment: KidsFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        fragment.binding.recyclerView.smoothScrollToPosition(position)
    }
}
