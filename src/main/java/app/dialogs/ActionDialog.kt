/*
 * Presents a warning dialog in the fragment_dialog_warning layout, with its title, message and
 * button texts carried in the arguments Bundle that newInstance builds. initViews first copies
 * those texts into the views through refreshViews and then wires the two buttons. Because the
 * texts are kept in the arguments, a recreated fragment still finds them.
 */
package app.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.common.BaseBindingDialogFragment
import app.databinding2.FragmentDialogWarningBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * A title, a message and two buttons. The positive button reports onShown and the negative one
 * onHidden to the listener, as BaseConfirmationDialog does; both then close the dialog.
 */
class ActionDialog : BaseBindingDialogFragment<FragmentDialogWarningBinding>(R.layout.fragment_dialog_warning) {

    override fun initViews() {
        // A null binding throws IllegalArgumentException here rather than leaving the buttons
        // without listeners.
        val binding = requireNotNull(binding)
        refreshViews()
        binding.btnPositive.setOnClickListener {
            // listener may be null, in which case the tap only closes the dialog.
            listener?.onShown(this@ActionDialog)
            dismiss()
        }
        binding.btnNegative.setOnClickListener {
            listener?.onHidden(this@ActionDialog)
            dismiss()
        }
    }

    /**
     * Shows the texts from the arguments again.
     */
    fun refreshViews() {
        val binding = binding ?: return
        // With no arguments the texts stay as the layout sets them; a missing key yields null,
        // which empties that view.
        arguments?.run {
            binding.tvTitle.text = getString(ARG_TITLE)
            binding.tvMessage.text = getString(ARG_MESSAGE)
            binding.btnPositive.text = getString(ARG_POSITIVE)
            binding.btnNegative.text = getString(ARG_NEGATIVE)
        }
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        // show commits the transaction without running it at once, so the dialog's views do not
        // exist yet when this returns.
        show(manager, tag)
    }

    companion object {
        private const val ARG_TITLE = "TITLE"
        private const val ARG_MESSAGE = "MESSAGE"
        private const val ARG_POSITIVE = "POSITIVE_BUTTON"
        private const val ARG_NEGATIVE = "NEGATIVE_BUTTON"

        fun newInstance(title: String, message: String, positiveButton: String, negativeButton: String): ActionDialog =
            ActionDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE, positiveButton)
                    putString(ARG_NEGATIVE, negativeButton)
                }
            }
    }
}
