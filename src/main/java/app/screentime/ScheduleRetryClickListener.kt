/*
 * Click handler that only dismisses the fragment's tooltip; the clicked view is unused.
 */
package app.screentime

import android.view.View

class ScheduleRetryClickListener(
    private val schedulesFragment: ScreenTimeSchedulesFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        schedulesFragment.dismissTooltip()
    }
}
