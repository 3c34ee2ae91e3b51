/*
 * Click callback on the support screen that clears focus from the second input and opens a popup
 * menu anchored to the third input. The menu lists every subcategory name in list order. Picking
 * one writes its title into that box and stores the matching subcategory id in activity.email.
 */
package app.ui.callbacks

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity

class SupportCategoryMenuAction(private val activity: SupportActivity):
        (View) -> Unit {
    override fun invoke(v: View) {
        val categoryEditText = activity.binding.etInputSecond.editText
        categoryEditText.clearFocus()

        val textBox = activity.binding.etInputThird.editText
        val popupMenuInGrid = PopupMenu(activity, textBox)
        for (x in activity.subCategories.withIndex()) {
            // All items share id 0, so the order argument, the list index, is how the click
            // listener finds the subcategory; the third entry has order 2.
            popupMenuInGrid.menu.add(0, 0, x.index, x.value.name)
        }
        popupMenuInGrid.setOnMenuItemClickListener { item: MenuItem ->
            textBox.setText(item.title)
            activity.email = activity.subCategories[item.order].id
            true
        }
        popupMenuInGrid.show()

    }
}
