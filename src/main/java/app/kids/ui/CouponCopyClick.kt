/*
 * Copies the visible coupon's code to the clipboard under the coupon label and confirms the copy
 * on older Android versions. It then starts the subscriptions screen with coupon_strip as its
 * source. The clipboard and the toast use the banner's context, while the activity is started from
 * the tapped view's context.
 */
package app.kids.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.databinding.DashboardBinding
import app.resources.StringRes
import app.utils.CoroutineUtils

/**
 * Copies the coupon code to the clipboard and opens the subscriptions screen.
 */
internal class CouponCopyClick(
    private val fragment: KidsFragment,
    private val coupon: KidsViewModel.CouponBannerState,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val binding = fragment.binding as DashboardBinding
        val bannerContext = binding.bottomBar.context
        val label = fragment.getString(R.string.lbl_coupon)

        // The cast throws ClassCastException for any other banner state, before anything is
        // copied.
        val visibleCoupon = coupon as KidsViewModel.CouponBannerState.Visible

        val clipboardManager = bannerContext.getSystemService("clipboard") as ClipboardManager?
        val clipData = ClipData.newPlainText(label, visibleCoupon.couponCode)
        clipboardManager?.setPrimaryClip(clipData)

        // Up to API 32 this toast confirms the copy; from API 33 the system shows its own
        // clipboard confirmation, so no toast is shown there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            val toastText = bannerContext.getString(StringRes.lbl_copied_to_clipboard)
            Toast.makeText(bannerContext, toastText, Toast.LENGTH_SHORT).show()
        }

        // Opens the subscriptions screen with the coupon strip as its source.
        CoroutineUtils.startActivity(
            SubscriptionsActivity::class,
            view.context,
            bundleOf("source" to "coupon_strip")
        )
    }
}
