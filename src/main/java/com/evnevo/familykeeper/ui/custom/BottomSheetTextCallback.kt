package com.evnevo.familykeeper.ui.custom

import android.text.TextUtils
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Callback class used to handle [android.widget.TextView] expansion and collapse based on the
 * state and slide offset of a [BottomSheetBehavior].
 *
 * This is typically used to show more text (expand) when the sheet opens and collapse it when
 * the sheet returns to a smaller state.
 *
 * @param controller The [ExpandableTextController] managing the target text view and configuration.
 */
class BottomSheetTextCallback(private val controller: ExpandableTextController) :
    BottomSheetBehavior.BottomSheetCallback() {

    /** Tracks whether the text is currently in collapsed state. */
    private var collapsed: Boolean = true

    /** Tracks whether the text is currently in expanded state. */
    private var expanded: Boolean = false

    /** The last slide offset that was reported. */
    private var lastOffset: Float = 0F

    /**
     * Called when the sliding offset of the bottom sheet changes.
     *
     * Expands or collapses the text based on the direction of sheet movement.
     *
     * @param bottomSheet The [View] representing the bottom sheet.
     * @param slideOffset The current slide offset of the bottom sheet.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val currentOffset = lastOffset

        // Direction is judged against the previous offset. Equal offsets count as neither, and
        // nothing changes.
        val isExpanding = currentOffset < slideOffset
        val isCollapsing = currentOffset > slideOffset

        lastOffset = slideOffset
        when {
            // The flags are cleared only in onStateChanged(). Slides expand at most once until the sheet
            // settles collapsed, and collapse at most once until it settles expanded.
            isExpanding && !expanded -> {
                expanded = true
                expand()
            }

            isCollapsing && !collapsed -> {
                collapsed = true
                collapse()
            }
        }
    }

    /**
     * Called when the state of the bottom sheet changes.
     *
     * Triggers text expansion or collapse based on the new sheet state.
     *
     * @param newState The new state of the sheet (expanded, dragging, collapsed, etc.).
     * @param bottomSheet The [View] representing the bottom sheet.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Settled states set both flags, re-arming the opposite slide transition. Dragging and all
        // other states leave the flags as they are.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                collapsed = false
                expanded = true
                expand()
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                collapsed = true
                expanded = false
                collapse()
            }

            BottomSheetBehavior.STATE_DRAGGING -> return
            else -> return
        }
    }

    /**
     * Applies the expanded state formatting to the text view by lifting the line limit.
     */
    private fun expand() {
        with(controller.textView) {
            // With no line limit, the END ellipsize has nothing to cut until collapse restores
            // collapsedMaxLines.
            maxLines = Int.MAX_VALUE
            ellipsize = TextUtils.TruncateAt.END
        }

    }

    /**
     * Applies the collapsed state formatting to the text view, restricting it to the allowed
     * number of collapsed lines.
     */
    private fun collapse() {
        with(controller.textView) {
            maxLines = controller.collapsedMaxLines
            ellipsize = controller.collapsedEllipsize
        }
    }
}
