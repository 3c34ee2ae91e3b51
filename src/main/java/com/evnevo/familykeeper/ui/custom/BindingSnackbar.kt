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
import com.google.android.material.snackbar.SnackbarManager

/**
 * Snackbar whose default content is swapped for an inflated data-binding layout. onResult gets
 * (activity finishing or destroyed, success).
 */
class BindingSnackbar<DB : ViewDataBinding>(
    private val activity: Activity,
    @LayoutRes layoutResId: Int,
    anchor: View?,
    duration: Int,
    backgroundColor: Int?,
    backgroundTint: Int?,
    private val onInflate: ((BindingSnackbar<DB>, DB) -> Unit)?,
    private val onResult: ((Boolean, Boolean) -> Unit)?
) {

    private val snackbar: Snackbar
    lateinit var binding: DB

    var onBind: ((DB) -> Unit)? = null

    fun dismiss() {
        val manager = SnackbarManager.getInstance()
        val callback = snackbar.n
        val isCurrent = synchronized(manager.a) { manager.c(callback) }
        if (isCurrent) {
            snackbar.b(3)
        }
    }

    init {
        val targetView = anchor
            ?: activity.findViewById<View>(android.R.id.content)
        val inflater = LayoutInflater.from(targetView.context)

        // The empty message is never seen, because the snackbar layout's own children are removed
        // below.
        snackbar = Snackbar.make(targetView, "", duration)
        val layout = snackbar.c
        binding = DataBindingUtil.inflate(inflater, layoutResId, null, false, null)
        layout.removeAllViews()
        layout.addView(binding.h)
        // Zero padding and elevation leave the inflated layout to define the look. Null colours
        // fall back to transparent.
        layout.setPadding(0, 0, 0, 0)
        layout.setElevation(0f)
        layout.setBackgroundColor(
            backgroundColor
                ?: ContextCompat.getColor(targetView.context, android.R.color.transparent)
        )
        layout.backgroundTintList = ColorStateList.valueOf(
            backgroundTint
                ?: ContextCompat.getColor(targetView.context, android.R.color.transparent)
        )
        // Runs last, once binding is assigned and the layout is styled, so onInflate can use both.
        onInflate?.invoke(this, binding)
    }

    internal fun notifyClosed(success: Boolean) {
        onResult?.invoke(activity.isFinishing || activity.isDestroyed, success)
    }
}
