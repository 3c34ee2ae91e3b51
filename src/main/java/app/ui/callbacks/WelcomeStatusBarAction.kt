/*
 * When the third argument, loaded, is true, makes WelcomeActivity draw behind a transparent status
 * bar and sets icon lightness from lightStatusBar. It also gives the content layout a light gray
 * background. The text and drawable arguments are not used.
 */
package app.ui.callbacks

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

class WelcomeStatusBarAction(
    val activity: WelcomeActivity,
    private val lightStatusBar: Boolean
) : Function3<String?, Drawable?, Boolean, Unit> {

    override fun invoke(text: String?, drawable: Drawable?, loaded: Boolean) {
        if (loaded) {
            with(activity.window) {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // These legacy flags always request light status bar icons. The controller call
                // below then sets the lightness from lightStatusBar.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = lightStatusBar
                statusBarColor = Color.TRANSPARENT
            }
            activity.contentLayout?.setBackgroundResource(R.color.light_gray_40)
        }
    }
}
