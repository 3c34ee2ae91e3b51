/*
 * Fills a snackbar layout binding when invoked.
 */
package app.extensions

import app.ui.handlers.ClickDispatcher
import app.databinding2.SnackbarLayoutBinding
import com.evnevo.familykeeper.ui.custom.BindingSnackbar

class TextAndClickBinder(
    private val text: String?,
    private val snackbar: BindingSnackbar<SnackbarLayoutBinding>,
) : (SnackbarLayoutBinding) -> Unit {
    override fun invoke(binding: SnackbarLayoutBinding) {
        // The message is set only for non-null, non-empty text, so the layout keeps its existing
        // message otherwise.
        text?.let { t -> if (t.isNotEmpty()) binding.messageView.text = t }
        // Clicks on the action button go to a ClickDispatcher built from this snackbar and 15.
        binding.actionButton.setOnClickListener(ClickDispatcher(snackbar, 15))
    }
}
