package app.extensions

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

/**
 * The view extensions of ViewKt.kt called with the view as first argument.
 */
object ViewUtils {

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.setVisible(true)

    @JvmStatic
    fun visible(view: View) = view.setVisible(true)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun enable(view: View) = view.enable(true)

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnClick(action)

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = view.setOnClick(action)

    @JvmStatic
    fun setClickHandler(view: View, action: (View) -> Unit) = view.setOnClick(action)

    /** Removes the error shown on an editor; other views have none. */
    @JvmStatic
    fun clearError(view: View) {
        if (view is TextView) view.error = null
    }

    /** Lays the view out again after its layout params were changed. */
    @JvmStatic
    fun refresh(view: View) = view.requestLayout()

    /**
     * Puts a view in a ConstraintLayout back at the end of its vertical constraints (bias 1), the
     * place it has while its form shows no error.
     */
    @JvmStatic
    fun reset(view: View) {
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
            verticalBias = 1f
        }
    }
}
