/*
 * Fills a confirmation dialog from a DialogConfiguration read from the fragment arguments under
 * "CONFIRMATION_DIALOG_CONFIGURATION". It sets the icon, title, description, button labels and the
 * don't-ask-again checkbox, and the dialog dismisses itself when no configuration is found. The
 * arguments must be set before initViews runs, as ConfirmationDialog.Factory does. Button clicks
 * go only to the listener: cancel is reported as onHidden and confirm as onShown.
 */
package com.evnevo.familykeeper.parent.ui.fragments.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evnevo.familykeeper.core.BaseParcelable
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.common.BaseBindingDialogFragment
import app.databinding.ConfirmDialogBaseBinding
import app.extensions.setVisible

abstract class BaseConfirmationDialog : BaseBindingDialogFragment<ConfirmDialogBaseBinding>(R.layout.dialog_fragment_app_delete_confirmation) {
    companion object {
        const val NONE = 0
    }

    /**
     * These defaults hold only until initViews copies notToAskAgain and notToAskAgainPrefKey from
     * the configuration.
     */
    var showDontAskAgain: Boolean = true
    var dontAskAgainPrefKey: String  = "DontAskAgainDeletePrompt"


    /**
     * For each text, a non-null ...String field wins over its resource id. Only title may be null,
     * so title = null with titleString = null leaves the title text empty and the title is not
     * made visible.
     */
    data class DialogConfiguration(@DrawableRes val icon: Int = R.drawable.ic_delete,
                                   @StringRes val title: Int? = R.string.lbl_delete, val titleString: String? = null,
                                   @StringRes val description: Int = R.string.lbl_app_delete_confirmation, val descriptionString: String? = null,
                                   val notToAskAgain: Boolean = true,
                                   @StringRes val yesButtonText: Int = R.string.lbl_yes_delete, val yesButtonTextString: String? = null,
                                   @StringRes val noButtonText: Int = R.string.lbl_cancel, val noButtonTextString: String? = null,
                                   val notToAskAgainPrefKey: String = "DontAskAgainDeletePrompt") : BaseParcelable()

    final override fun initViews() {
        // Set in onCreateDialog, before initViews runs.
        val binding = requireNotNull(binding)
        arguments?.run {
            getParcelable<DialogConfiguration>("CONFIRMATION_DIALOG_CONFIGURATION")?.let {
                // onReady fires before any view is filled in, so the listener sees the default
                // layout state at that moment.
                listener?.onReady()
                binding.iconView.setImageResource(it.icon)
                binding.titleView.text = it.titleString ?: it.title?.let { getString(it) }
                // The title and the checkbox are only ever made visible here, never hidden, so
                // their hidden state comes from the layout.
                if (binding.titleView.text.isNotEmpty()) {
                    binding.titleView.setVisible(true)
                }

                showDontAskAgain = it.notToAskAgain
                dontAskAgainPrefKey = it.notToAskAgainPrefKey
                if (showDontAskAgain) {
                    binding.checkBox.setVisible(true)
                }

                binding.descriptionView.text = it.descriptionString ?: getString(it.description)
                binding.positiveButton.text = it.yesButtonTextString ?: getString(it.yesButtonText)
                binding.negativeButton.text = it.noButtonTextString ?: getString(it.noButtonText)
            } ?: run {
                // Without a configuration the dialog dismisses itself, but the button listeners
                // below are still set.
                dismiss()
            }
        }
        binding.negativeButton.setOnClickListener {
           listener?.onHidden(this@BaseConfirmationDialog)
        }
        binding.positiveButton.setOnClickListener {
           // DialogCallbacks reports the confirm click as onShown; it carries no checkbox state.
           listener?.onShown(this@BaseConfirmationDialog)
        }
    }
}
