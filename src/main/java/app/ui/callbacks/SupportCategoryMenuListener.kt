/*
 * Clears focus from the second input and shows a popup menu of category names anchored to the
 * first input. A ProfileActionListenerMenu built with 3, the activity and that field handles item
 * clicks.
 */
package app.ui.callbacks

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.menus.ProfileActionListenerMenu
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity

class SupportCategoryMenuListener(val act: SupportActivity) : (View) -> Unit{
    override fun invoke(view: View) {
        act.binding.etInputSecond.editText.clearFocus()
        val editText = act.binding.etInputFirst.editText
        val popupMenu = PopupMenu(act, editText)
        var i =0
        for (item in act.categories){
            // Every item has group 0 and id 0, so items differ only by their order and title,
            // taken from the list order.
            popupMenu.menu.add(0,0,i++,item.name)
        }
        popupMenu.setOnMenuItemClickListener(ProfileActionListenerMenu(3, act, editText))
        popupMenu.show()
    }
}
