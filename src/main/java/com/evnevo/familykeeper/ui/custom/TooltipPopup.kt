/*
 * Prepares a tooltip PopupWindow and inflates the tooltip_paired layout into tooltipView. Its
 * connect button dismisses the popup and then runs listener. This class neither attaches
 * tooltipView to the popup nor shows it. With a null activity, both stay null and dismiss does
 * nothing.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.google.android.material.button.MaterialButton
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.extensions.setOnClick as setClickListener

class TooltipPopup(
    activity: ViewComponentManager.FragmentContextWrapper?,
    retryAction: () -> Unit
) {

    var context: Context? = activity

    var popupWindow: PopupWindow? = null
    var tooltipView: View? = null

    /**
     * Run by the connect button after the popup closes; cleared when the host's view goes.
     */
    var listener: (() -> Unit)? = retryAction

    init {
        activity?.let {
            popupWindow = PopupWindow(it)
            tooltipView =
                (it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.tooltip_paired,
                    null
                )

            // The button closes the popup before running the listener.
            tooltipView?.findViewById<MaterialButton>(R.id.btnConnectDevice)?.run {
                // setOnClick is used here under the alias setClickListener.
                this.setClickListener {
                    dismiss()
                    listener?.invoke()
                }

            }
        }
    }

    fun dismiss() {
        popupWindow?.run {
            // Inside run, dismiss() resolves to PopupWindow.dismiss, because member calls on the
            // receiver take precedence, so this does not recurse.
            if (this.isShowing) dismiss()
        }
    }
}
