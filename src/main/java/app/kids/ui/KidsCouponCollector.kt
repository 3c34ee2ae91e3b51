/*
 * Renders the coupon banner on the kids dashboard from each emitted state. A Visible state sets
 * the title text from HTML and sets its color, tints the bottom bar, makes the bar's click run
 * CouponCopyClick and shows the bar. Any other state hides the bar.
 */
package app.kids.ui

import app.databinding.DashboardBinding
import app.extensions.fromHtmlCompat
import app.extensions.hide
import app.extensions.setOnClick
import app.extensions.setVisible
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import kotlinx.coroutines.flow.FlowCollector

class KidsCouponCollector<T>(private val fragment: KidsFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast ignores T, so a value that is not a CouponBannerState throws ClassCastException
        // and ends the collection.
        val state = value as KidsViewModel.CouponBannerState
        if (state is KidsViewModel.CouponBannerState.Visible) {
            (fragment.binding as DashboardBinding).titleText.setText(
                state.textHtml.fromHtmlCompat()
            )
            (fragment.binding as DashboardBinding).titleText.setTextColor(
                state.textColor
            )
            (fragment.binding as DashboardBinding).bottomBar.setBackgroundColor(
                state.backgroundColor
            )
            (fragment.binding as DashboardBinding).bottomBar.setOnClick(
                CouponCopyClick(
                    fragment,
                    state
                )
            )
            (fragment.binding as DashboardBinding).bottomBar.setVisible(true)
        } else {
            (fragment.binding as DashboardBinding).bottomBar.hide()
        }
    }
}
