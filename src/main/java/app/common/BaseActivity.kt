/*
 * Base screen that, on creation, forces light mode and portrait and applies the language from
 * LanguageSetup to the default locale and the resources. It also watches ClockSync's time source,
 * so that every subclass opens the time-sync screen whenever the device clock is the source.
 * Subclasses call setupToolbar to install a back-arrow action bar, and they may override
 * startTimeSyncActivity to change where that jump goes.
 */
package app.common

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.core.LanguageSetup
import app.extensions.isNotNullOrEmpty
import app.extensions.launchRepeatOnLifecycle
import app.navigation.startActivity
import app.resources.ColorRes
import app.resources.DrawableRes
import com.google.android.material.appbar.MaterialToolbar
import com.evnevo.familykeeper.ui.activities.BaseTimeSyncActivity
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {
    private val viewModel = ClockSync

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // always use the light theme
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        //Enforce Portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // The locale is set both as the JVM default and on the resource configuration, so that
        // formatting calls and string lookups resolve to the same language.
        val language = LanguageSetup.language
        val res = resources
        val conf = res.configuration
        val locale = Locale(language)
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(locale)
        } else {
            conf.setLocale(locale)
        }
        res.updateConfiguration(conf, res.displayMetrics)

        // Each emission of timeSource is checked: only DeviceClockSource starts the sync screen,
        // and any other source is ignored.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.timeSource.collect { source ->
                if (source == ClockSync.ClockSource.DeviceClockSource) {
                    startTimeSyncActivity()
                }
            }
        }
    }

    protected fun setupToolbar(
        toolbar: MaterialToolbar,
        title: String? = null,
        centerTitle: Boolean = false,
        color: Int = -1,
    ) {
        // color is a color resource ID passed to ContextCompat.getColor, not an ARGB value, and -1
        // selects light_gray_40.
        toolbar.setBackgroundColor(
            ContextCompat.getColor(this, if (color == -1) ColorRes.light_gray_40 else color)
        )

        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // The title is shown only when it is non-null and non-empty, and the subtitle is
            // always cleared.
            setDisplayShowTitleEnabled(title.isNotNullOrEmpty())
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@BaseActivity, DrawableRes.ic_back_navigation))

            setTitle(title)
            setSubtitle(null)

            toolbar.isTitleCentered = centerTitle
            toolbar.isSubtitleCentered = false
        }
    }

    open fun startTimeSyncActivity() {
        BaseTimeSyncActivity::class.startActivity(
            context = this,
        )
    }
}
