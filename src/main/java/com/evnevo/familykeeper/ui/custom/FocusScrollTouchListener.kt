/*
 * Touch listener that, while the wrapped field's inner edit text has focus, stops the parent from
 * intercepting touches so the field can scroll. It consumes nothing except ACTION_SCROLL, which
 * lets the parent intercept again.
 */
package com.evnevo.familykeeper.ui.custom

import android.view.MotionEvent
import android.view.View

internal class FocusScrollTouchListener(
    private val editText: CustomErrorEditTextView
) : View.OnTouchListener {

    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        // While focused, keep the parent from intercepting touches so the field can scroll
        if (this.editText.editText.hasFocus()) {

            view.parent.requestDisallowInterceptTouchEvent(
                true
            )

            // Masking with 0xff drops the pointer-index bits, so multi-pointer events compare
            // correctly.
            when (event.action.and(0xff)) {
                MotionEvent.ACTION_SCROLL -> {
                    view.parent.requestDisallowInterceptTouchEvent(
                        false
                    )

                    return true
                }
            }
        }

        return false
    }
}
