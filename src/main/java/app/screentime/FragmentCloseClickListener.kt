package app.screentime

import android.view.View
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment

class FragmentCloseClickListener(
    private val fragment: FeatureScreenTimeFragment
) : (View) -> Unit {
    /**
     * Closes the screen time fragment. The clicked view is unused.
     */
    override fun invoke(view: View) {
        fragment.close()
    }
}
