package de

import android.view.View

/**
 * A holder's click callback with its item type left open; listeners cast it back to
 * [ItemClickAction] of their item type.
 */
typealias ItemClickHandler = Function3<View, *, Int, Unit>
