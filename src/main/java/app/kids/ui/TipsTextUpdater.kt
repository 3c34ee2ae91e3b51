/*
 * A function object that writes text into the trial section's tips-and-updates text view of the
 * fragment's dashboard binding.
 */
package app.kids.ui

import android.widget.TextView
import app.databinding.DashboardBinding
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

class TipsTextUpdater internal constructor(private val fragment: KidsFragment) :
    (String) -> Unit {
    override fun invoke(text: String) {
        val tvTipsAndUpdates = (fragment.binding as DashboardBinding).trialBinding.tvTipsAndUpdates as TextView
        tvTipsAndUpdates.setText(text)
    }

}
