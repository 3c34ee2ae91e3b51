package app.menus

import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.PopupMenu
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity

/**
 * Item clicks of a popup menu; kind picks the screen, and target must be that screen's type.
 * Kind 3 is the support form's category menu, whose items are in the order of the categories.
 */
class ProfileActionListenerMenu(
    private val kind: Int,
    private val target: Any,
    private val editText: EditText
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            3 -> {
                val activity = target as SupportActivity
                val category = activity.categories[item.order]
                editText.setText(item.title)
                activity.subject = category.id
                // A new category brings its own sub-categories, so an earlier choice is cleared.
                activity.subCategories = category.subCategories
                activity.email = ""
                activity.binding.etInputThird.editText.setText("")
            }
        }
        return true
    }
}
