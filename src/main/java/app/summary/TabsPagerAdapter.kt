/*
 * Pages a fixed number of intro screens tied to the activity's fragment manager and lifecycle.
 * Each page is a new intro fragment told its index through the position argument, e.g. the third
 * page gets position 2.
 */
package app.summary

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.kids.ui.IntroFragment

class TabsPagerAdapter(fragmentActivity: FragmentActivity, private val pageCount: Int) :
    FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = IntroFragment()
        fragment.arguments = Bundle().apply {
            putInt("position", position)
        }
        return fragment
    }
}
