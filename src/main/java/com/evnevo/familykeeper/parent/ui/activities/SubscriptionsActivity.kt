/*
 * Hosts the subscriptions screen with a transparent status bar and English resources. onCreate
 * forces the English locale onto the default locale and the resource configuration after the base
 * setup. setUpViews sets up the toolbar, lets content draw behind the status bar and hands window
 * insets to SubscriptionsInsetsListener so the layout can adjust for the bar it overlaps.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import app.ui.callbacks.SubscriptionsActivityBase
import app.databinding.SubscriptionsBinding
import app.ui.callbacks.SubscriptionsInsetsListener
import java.util.Locale

class SubscriptionsActivity : SubscriptionsActivityBase<SubscriptionsBinding>() {

    override fun setUpViews() {
        val toolbar = binding.toolbar
        setupToolbar(toolbar)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Layout fullscreen draws content under the status bar, and the light status bar flag
            // switches its icons to a dark colour.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = Color.TRANSPARENT
        }

        binding.rootLayout.setOnApplyWindowInsetsListener(SubscriptionsInsetsListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration: Configuration = resources.configuration
        val locale = Locale("en")
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
        } else {
            configuration.setLocale(locale)
        }
        // Pushing the changed configuration into resources makes later string and layout lookups
        // use English whatever the device language.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the up arrow as handled after back navigation, so the base class
        // does not process it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
