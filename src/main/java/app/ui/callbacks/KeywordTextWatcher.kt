/*
 * Reacts to edits in the activity's keyword input. Blank text restores the search icon through the
 * activity's companion helper. Any other text puts a tinted, animated small progress spinner at
 * the end of the field. Only onTextChanged does any work, because the other two TextWatcher
 * callbacks are empty.
 */
package app.ui.callbacks

import android.graphics.drawable.Animatable
import android.text.Editable
import android.text.TextWatcher
import app.extensions.ButtonLoadingUtils
import app.resources.ColorRes
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import androidx.core.content.ContextCompat
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity.Companion.setSearchIcon

class KeywordTextWatcher(val activity: ManageOffensiveKeywordActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // isNullOrBlank covers null, empty and whitespace-only text, so "  " takes the search-icon
        // path and returns before any drawable is built.
        if (s.isNullOrBlank()) {
            activity.setSearchIcon()
            return
        }

        activity.binding.emailInput.apply {
            // show loading indicator in the text field at the end
            val indicatorColor = ContextCompat.getColor(
                context,
                ColorRes.dark_gray_60,
            )

            // The resolved drawable may be null, which is why the tint and start calls below are
            // null-safe and skip cleanly when nothing was resolved.
            val loadingIndicatorDrawable =
                ButtonLoadingUtils.resolveIndeterminateDrawable(
                    context,
                    android.R.attr.progressBarStyleSmall,
                )
            loadingIndicatorDrawable?.setTint(indicatorColor)
            (loadingIndicatorDrawable as? Animatable)?.start()
            // The relative variant places the drawable on the end side, which follows layout
            // direction. When no spinner could be resolved, the field's endIcon is shown there
            // instead.
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                loadingIndicatorDrawable ?: endIcon,
                null
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
