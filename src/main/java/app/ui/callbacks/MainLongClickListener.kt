package app.ui.callbacks

import android.view.View
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.activities.LorneFenActivity
import app.utils.CoroutineUtils

// ============================================================
// View.OnLongClickListener
// ============================================================

class MainLongClickListener(
    private val activity: MainActivity
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // Counts long presses. When the count is already 4 (the fifth press), LorneFenActivity
        // opens and the count returns to 0.
        val currentFlags = activity.stateFlags
        if (currentFlags >= 4) {
            activity.stateFlags = 0
            val a = activity
            CoroutineUtils.launchActivity(LorneFenActivity::class, a)
        } else {
            activity.stateFlags = currentFlags + 1
        }
        // Returning true consumes the long click in every case.
        return true
    }
}
