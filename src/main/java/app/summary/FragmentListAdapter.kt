/*
 * Pages a fixed list of chart fragments in a view pager, handing out the same fragment objects the
 * caller built rather than new ones. Callers can look a fragment up by position, and get null for
 * positions past the end.
 */
package app.summary

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.kids.ui.BarChartFragment

class FragmentListAdapter(fragment: Fragment, fragmentsList: ArrayList<BarChartFragment>) : FragmentStateAdapter(fragment) {

    val fragments: List<BarChartFragment> = fragmentsList

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getFragmentOrNull(position: Int): BarChartFragment? {
        if(fragments.isNotEmpty() && position < fragments.size)
            return fragments[position]
        return null
    }
}
