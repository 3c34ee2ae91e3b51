package app.screentime

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * The navigation directions of [ScreenTimeAppsFragment], in the form the navigation safe-args
 * plugin generates them (no plugin runs in this build).
 */
class ScreenTimeAppsFragmentDirections private constructor() {
    companion object {
        fun actionScreenTimeAppsFragmentToManageAppsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_screenTimeAppsFragment_to_manageAppsFragment)
    }
}
