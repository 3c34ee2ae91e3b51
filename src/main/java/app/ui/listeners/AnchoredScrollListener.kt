/*
 * Keeps a tooltip popup's two views in step with which side of its anchor the popup is on,
 * checking again on every scroll of the view tree.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewTreeObserver
import app.crash.CrashGuard

class AnchoredScrollListener(
    val host: TooltipPopup
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // Once CrashGuard marks TooltipPopup as crashing, scrolls are ignored. Any throwable below
        // goes to CrashGuard and does not escape into scroll dispatch.
        if (CrashGuard.isObjectCrashing(TooltipPopup::class.java)) return

        try {
            // If the anchor reference is cleared, or the popup is missing or hidden, there is
            // nothing to match, so both views keep their current visibility.
            if (host.anchorViewRef.get() == null) return
            val popupWindow = host.popupWindow ?: return

            if (!popupWindow.isShowing) return

            // Above the anchor, viewTwo is shown and viewOne hidden. Below it, the reverse
            // applies.
            if (popupWindow.isAboveAnchor) {
                host.tooltipViews?.apply {
                    viewOne.visibility = View.INVISIBLE
                    viewTwo.visibility = View.VISIBLE
                }
            } else {
                host.tooltipViews?.apply {
                    viewOne.visibility = View.VISIBLE
                    viewTwo.visibility = View.INVISIBLE
                }
            }
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(TooltipPopup::class.java, throwable)
        }
    }
}
