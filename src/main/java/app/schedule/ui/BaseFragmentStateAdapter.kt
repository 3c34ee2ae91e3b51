/*
 * An abstract FragmentStateAdapter that subclasses build from a host fragment.
 */
package app.schedule.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
