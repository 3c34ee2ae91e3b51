/*
 * A text watcher that ignores the before and during callbacks. After each edit, it pushes the
 * submit button of the activity's StatefulFormBinding to the end of its ConstraintLayout and
 * refreshes it.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.StatefulFormBinding
import app.extensions.ViewUtils
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity

class KeywordButtonWatcher(
    private val activity: ManageOffensiveKeywordActivity
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val statefulBinding = activity.binding
        val btnAdd = (statefulBinding as StatefulFormBinding).submitButton
        val layoutParams = btnAdd.layoutParams as ConstraintLayout.LayoutParams
        // A bias of 1 places the button fully toward the end constraint, while 0.5 would center
        // it.
        layoutParams.horizontalBias = 1f
        // Assigning the params back is what makes the view lay out again with the new bias.
        btnAdd.layoutParams = layoutParams
        ViewUtils.refresh(btnAdd)
    }
}
