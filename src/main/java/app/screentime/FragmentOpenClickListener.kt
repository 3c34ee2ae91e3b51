package app.screentime

import android.view.View
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment

class FragmentOpenClickListener(
    private val fragment: FeatureScreenTimeFragment
) : (View) -> Unit {
    /**
     * Hands the click to the fragment's action for the state it shows. The clicked view is unused.
     */
    override fun invoke(view: View) {
        FeatureScreenTimeFragment.handleAction(fragment)
    }
}
