/*
 * Provides an injectable confirmation dialog whose Factory wraps a DialogConfiguration in the
 * arguments Bundle before the dialog is shown.
 */
package com.evnevo.familykeeper.parent.ui.fragments.dialogs

import android.os.Bundle
import app.injection.InjectableConfirmationDialog
import javax.inject.Inject
import app.core.SharedPreferencesStore
import utils.tagOf

open class ConfirmationDialog : InjectableConfirmationDialog() {
    @Inject
    lateinit var preferencesStore: SharedPreferencesStore


    class Factory {

        fun newInstance(configuration: BaseConfirmationDialog.DialogConfiguration): ConfirmationDialog {
            return ConfirmationDialog().apply {
                arguments = Bundle().apply {
                    // This key must match the one BaseConfirmationDialog.initViews reads, or that
                    // dialog dismisses itself.
                    putParcelable("CONFIRMATION_DIALOG_CONFIGURATION", configuration)
                }
            }
        }
    }

    companion object {
        val TAG = Factory().tagOf()
    }
}
