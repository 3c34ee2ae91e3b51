/*
 * Handles an editor action by hiding the keyboard and applying the coupon.
 */
package app.injection

import android.view.KeyEvent
import android.view.View
import app.extensions.hideKeyboard

/**
 * Handler for keyboard dismiss events
 */
class KeyboardDismissHandler(
    private val searchFragment: CouponCheckFragmentDialog
) : (View?, Int, KeyEvent?) -> Unit {
    
    /**
     * actionId and event are ignored, so any editor action triggers applyCoupon, even when view is
     * null.
     */
    override fun invoke(view: View?, actionId: Int, event: KeyEvent?) {
        view?.hideKeyboard()
        CouponCheckFragmentDialog.applyCoupon(searchFragment)
    }
}
