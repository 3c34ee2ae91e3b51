package com.evnevo.familykeeper.ui.custom

import androidx.databinding.ViewDataBinding
import com.google.android.material.snackbar.Snackbar

class BindingSnackbarCallback constructor(
    private val owner: BindingSnackbar<ViewDataBinding>
) : Snackbar.a_2() {

    override fun b(transientBottomBar: Any?) {
    }

    /**
     * Every other event is ignored, so closing is reported only on timeout, with success false.
     */
    override fun a(event: Int, transientBottomBar: Any?) {
        // Dismissed by timeout
        if (event == 2) {
            owner.notifyClosed(false)
        }
    }
}
