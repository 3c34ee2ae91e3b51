/*
 * Click handler for items of a list on the account screen, taking the view, the item, its position
 * and an optional id. Only items that are Child instances get a response: a click event is logged
 * and the activity's child action sheet is shown with that child in its arguments. Any other item
 * type, and the position and id, are ignored.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import android.os.Bundle
import android.view.View
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity

class MyAccountChildClickListener(private val activity: MyAccountActivity) : (View, Any, Int, Int?) -> Unit {
    override fun invoke(view: View, child: Any, position: Int, id: Int?) {

        if (child is Child) {
            activity.analytics.logEvent(
                EventType.ClickEvent,
                TrackedEvent.MyKidsOptions,
                "method:my_account"
            )

            val bottomSheetTag = "ChildActionBottomSheet"
            val bottomSheet =
                activity.supportFragmentManager.findFragmentByTag(bottomSheetTag)

            // Looks the sheet up by tag so a second tap while it is still added does not show it
            // again.
            if (bottomSheet == null || !bottomSheet.isAdded) {
                // The activity's single sheet instance is reused, and its arguments are replaced
                // on every show.
                activity.childActionSheet.apply {
                    arguments = Bundle().apply {
                        putString("Source", "my_account")
                        putParcelable("ChildObject", child)
                        // The connect option is offered only when the child is not yet paired.
                        putBoolean("showConnectOption", !child.isPaired)
                    }

                    show(
                        this@MyAccountChildClickListener.activity.supportFragmentManager,
                        bottomSheetTag
                    )
                }
            }

        }
    }
}
