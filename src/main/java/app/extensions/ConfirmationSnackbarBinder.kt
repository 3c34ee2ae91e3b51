package app.extensions

import androidx.databinding.ViewDataBinding
import app.databinding2.CustomConfirmationSnackbarBinding
import app.ui.handlers.ClickDispatcher
import com.evnevo.familykeeper.ui.custom.BindingSnackbar

/**
 * Fills the confirmation snackbar layout: the message, and the undo button, which closes the
 * snackbar as confirmed.
 */
class ConfirmationSnackbarBinder(
    private val text: String?,
    private val snackbar: BindingSnackbar<ViewDataBinding>,
) : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        val confirmation = binding as CustomConfirmationSnackbarBinding
        // A null or empty text leaves the layout's existing message in place.
        text?.let { t -> if (t.isNotEmpty()) confirmation.tvMessage.text = t }
        confirmation.btnUndo.setOnClickListener(ClickDispatcher(snackbar, 15))
    }
}
