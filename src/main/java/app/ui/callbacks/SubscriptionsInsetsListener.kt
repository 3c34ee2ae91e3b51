/*
 * Keeps SubscriptionsActivity's toolbar below the status bar by setting its top margin to the top
 * system-bar inset each time insets are applied.
 */
package app.ui.callbacks

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity

class SubscriptionsInsetsListener(val activity: SubscriptionsActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        // From API 30 the inset is read ignoring bar visibility, so the margin holds even while
        // the bars are hidden. Older versions use systemWindowInsetTop.
        val topSafePadding = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).top
        } else windowInsets.systemWindowInsetTop
        val layoutToolbar = activity.binding.toolbar
        val toolBarParams = layoutToolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolBarParams.setMargins(0, topSafePadding, 0, 0)
        layoutToolbar.layoutParams = toolBarParams
        return windowInsets
    }
}
