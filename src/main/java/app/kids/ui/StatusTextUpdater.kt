/*
 * A function object that writes a status string into the trial section's tips-detail text view of
 * the fragment's dashboard binding.
 */
package app.kids.ui

import app.databinding.DashboardBinding
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

class StatusTextUpdater internal constructor(private val fragment: KidsFragment) :
    (String) -> Unit {
    override fun invoke(status: String) {
        val tvStatus =
            (fragment.binding as DashboardBinding).trialBinding.tvTipsAndUpdatesDetail
        tvStatus.text=(status)
    }
}
