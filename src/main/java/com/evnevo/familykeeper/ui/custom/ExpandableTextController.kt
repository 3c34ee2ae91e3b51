package com.evnevo.familykeeper.ui.custom

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Controller class for managing an expandable [TextView] tied to a [BottomSheetBehavior].
 *
 * This controller synchronizes the collapsed and expanded states of a TextView with the
 * position of a bottom sheet, making it suitable for an expandable content block.
 *
 * @constructor Creates an [ExpandableTextController] that observes the given lifecycle and
 * prepares a [BottomSheetTextCallback] for the behavior.
 *
 * @param lifecycle The [Lifecycle] whose start and stop events this controller reacts to.
 * @param sheet The [LinearLayoutCompat] acting as the container for the expandable text.
 * @param textView The [TextView] that will expand and collapse when the sheet moves.
 */
class ExpandableTextController(
    lifecycle: Lifecycle,
    val sheet: LinearLayoutCompat,
    val textView: TextView
) {

    /** The maximum number of lines shown when the text is collapsed. */
    val collapsedMaxLines = 2

    /** The [TextUtils.TruncateAt] style used when the text is collapsed. */
    val collapsedEllipsize = TextUtils.TruncateAt.END

    init {
        // addObserver immediately replays events up to the current state, and callback is assigned
        // only after this block. This relies on the lifecycle not yet being started at
        // construction.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // The callback is attached only between ON_START and ON_STOP, so sheet movement
                // while stopped leaves the text view alone.
                Lifecycle.Event.ON_STOP -> behavior.removeBottomSheetCallback(callback)
                Lifecycle.Event.ON_START -> behavior.addBottomSheetCallback(callback)
                else -> Unit
            }
        })
    }

    /** Lazily initializes the [BottomSheetBehavior] for the given [LinearLayoutCompat]. */
    private val behaviorLazy = lazy { BottomSheetBehavior.from(sheet) }

    /**
     * Exposes the lazily initialized [BottomSheetBehavior] associated with the linked bottom sheet.
     *
     * Useful for querying state or observing changes in sheet position.
     */
    val behavior: BottomSheetBehavior<LinearLayoutCompat> by behaviorLazy

    /**
     * A [BottomSheetTextCallback] instance that handles updates to the text view based on
     * the current state of the bottom sheet (e.g. expanded vs collapsed).
     */
    private val callback = BottomSheetTextCallback(this)
}
