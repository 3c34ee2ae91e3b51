/*
 * Pages feature fragments in a ViewPager2, pairing each fragment instance with a flag that decides
 * whether it counts as a page. The list is built once, when the adapter is created. createFragment
 * therefore hands back the same instance each time for a given position.
 */
package app.schedule.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment
import parent.webprotection.WebProtectionFragment

class FeaturesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    val features: List<Pair<Fragment, Boolean>> = listOf(
        FeatureTrackLocationFragment().apply {
            // This fragment and the one at index 2 get IS_ROOT_CLICKABLE set to true. The other
            // two get no arguments.
            arguments = Bundle().apply { putBoolean("IS_ROOT_CLICKABLE", true) }
        } to true,
        FeatureScreenTimeFragment() to true,
        FeatureMelreRixFragment().apply {
            arguments = Bundle().apply { putBoolean("IS_ROOT_CLICKABLE", true) }
        } to true,
        WebProtectionFragment() to true
    )

    /**
     * Positions index the full list, while getItemCount counts only flagged entries. With all four
     * flagged true, positions 0 to 3 map directly.
     */
    override fun createFragment(position: Int): Fragment = features[position].first

    // Only features flagged as shown are counted as pages.
    override fun getItemCount(): Int = features.count { it.second }
}
