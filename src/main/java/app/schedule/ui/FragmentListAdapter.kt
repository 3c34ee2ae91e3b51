/*
 * Shows the given fragments as pages in list order, one page per entry, returning the passed
 * instances.
 */
package app.schedule.ui

import androidx.fragment.app.Fragment

class FragmentListAdapter(
    fragment: Fragment,
    val fragments: List<Fragment>,
) : BaseFragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
