/*
 * Builds a Material Snackbar whose stock content is swapped for a data-bound custom layout. The
 * constructor inflates the layout into the snackbar's view, strips its padding and elevation, and
 * sets its background transparent unless colors are given. It then registers a
 * BindingSnackbarCallback and hands the binding to onInflate. The snackbar is only created, never
 * shown, so callers show it through snackbar. A timed-out dismissal reaches notifyClosed, which
 * passes the result to onResult.
 */
package com.evnevo.familykeeper.ui.custom

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.snackbar.Snackbar

class BindingSnackbar<DB : ViewDataBinding>(
    val activity: Activity,
    @LayoutRes layoutResId: Int,
    anchor: View?,
    duration: Int,
    backgroundColor: Int?,
    backgroundTint: Int?,
    private val onInflate: ((BindingSnackbar<DB>, DB) -> Unit)?,
    private val onResult: ((Boolean, Boolean) -> Unit)?
) {

    val snackbar: Snackbar
    lateinit var binding: DB

    var onBind: ((DB) -> Unit)? = null

    fun dismiss() {
        if (snackbar.isShown) {
            snackbar.dismiss()
        }
    }

    init {
        // With no anchor, the snackbar attaches to the activity's content root.
        val targetView = anchor
            ?: activity.findViewById<View>(android.R.id.content)
        val inflater = LayoutInflater.from(targetView.context)

        // The text stays empty because every default child view is removed below.
        snackbar = Snackbar.make(targetView, "", duration)
        val layout = snackbar.view as Snackbar.SnackbarLayout
        // Inflated with no parent; the root is added to the layout by hand two lines down.
        binding = DataBindingUtil.inflate(inflater, layoutResId, null, false, null)
        layout.removeAllViews()
        layout.addView(binding.root)
        layout.setPadding(0, 0, 0, 0)
        layout.setElevation(0f)
        // Transparent defaults leave only the custom layout's own background visible.
        layout.setBackgroundColor(
            backgroundColor
                ?: ContextCompat.getColor(targetView.context, android.R.color.transparent)
        )
        layout.backgroundTintList = ColorStateList.valueOf(
            backgroundTint
                ?: ContextCompat.getColor(targetView.context, android.R.color.transparent)
        )
        snackbar.addCallback(BindingSnackbarCallback(this))
        // Runs last, so the callback gets a fully set-up snackbar and binding.
        onInflate?.invoke(this, binding)
    }

    internal fun notifyClosed(success: Boolean) {
        // The first flag tells the receiver that the host activity is finishing or destroyed.
        onResult?.invoke(activity.isFinishing || activity.isDestroyed, success)
    }
}
