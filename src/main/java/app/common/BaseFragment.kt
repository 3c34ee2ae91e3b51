/*
 * Open Fragment subclass with no behaviour of its own.
 */
package app.common

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
