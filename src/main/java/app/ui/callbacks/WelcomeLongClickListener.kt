/*
 * Counts long presses on the welcome screen in the activity's state field. Once the count reaches
 * its threshold, it opens LorneFenActivity and resets the count to zero.
 */
package app.ui.callbacks

import android.view.View
import app.navigation.startActivity
import com.evnevo.familykeeper.parent.ui.activities.LorneFenActivity
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity

class WelcomeLongClickListener(
    private val activity: WelcomeActivity
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Every fifth long press opens the QA device screen.
        if (activity.state >= 4) {
            activity.state = 0
            LorneFenActivity::class.startActivity(activity)
        } else {
            activity.state += 1
        }
        // Returning true marks the long press as consumed.
        return true
    }
}
