package v4

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.extensions.setTextValue
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.ui.custom.CustomEditText

/**
 * Applies the distance picked from the add-place menu: each item id is the distance in feet. The
 * field shows it as e.g. "500ft" and the map circle is redrawn with the new radius.
 */
class DistanceMenuClickListener(
    private val activity: AddPlaceActivity,
    private val field: CustomEditText
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.radius = item.itemId.toDouble()
        field.setTextValue("${item.itemId}ft")
        activity.mapsFragment?.drawCircle(activity.radius)
        return true
    }
}
