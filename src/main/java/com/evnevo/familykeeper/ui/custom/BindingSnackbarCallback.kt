/*
 * Listens to the snackbar's dismissals and reports only a timeout to its owner.
 */
package com.evnevo.familykeeper.ui.custom

import com.google.android.material.snackbar.Snackbar

class BindingSnackbarCallback constructor(
    private val owner: BindingSnackbar<*>
) : Snackbar.Callback() {

    override fun onShown(transientBottomBar: Snackbar?) {
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Dismissed by timeout
        if (event == 2) {
            owner.notifyClosed(false)
        }
    }
}
