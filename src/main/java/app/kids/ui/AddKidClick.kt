package app.kids.ui

import android.content.Intent
import android.view.View
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

/**
 * The "+" next to the children: opens the add-kid screen through the fragment's launcher, whose
 * result reloads the user data.
 */
internal class AddKidClick(private val fragment: KidsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.let {
            val intent = Intent(it, AddKidActivity::class.java)
            fragment.shouldOpenPairActivity = true
            fragment.activityLauncher.launch(intent)
        }
    }
}
