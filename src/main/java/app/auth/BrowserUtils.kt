/*
 * Opens a URL, preferring an installed app that claims the link over a plain browser, then a
 * Custom Tabs intent, then a bare view intent. On Android R and later, openUrl relies on
 * FLAG_ACTIVITY_REQUIRE_NON_BROWSER. On earlier versions it calls openInNonDefaultBrowser, which
 * takes the package set of the link's handlers and removes the set of generic web handlers, with
 * both sets built by resolvePackageNames.
 */
package app.auth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat

object BrowserUtils {

    fun resolvePackageNames(infos: List<ResolveInfo>): HashSet<String> {
        val packageNames = HashSet<String>()
        for (info in infos) {
            packageNames.add(info.activityInfo.packageName)
        }
        return packageNames
    }

    fun openInNonDefaultBrowser(context: Context, uri: Uri): Boolean {
        val pm = context.packageManager
        val nonDefaultBrowserIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // Handlers of a bare http URI with an empty host are the apps that open any web link.
        val result = pm.queryIntentActivities(nonDefaultBrowserIntent, 0)
        val nonDefaultBrowserPackageNames = resolvePackageNames(result)

        val openLinkIntent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val openLinkIntentPackageNames = pm.queryIntentActivities(openLinkIntent, 0)
        val browsers = resolvePackageNames(openLinkIntentPackageNames)
        // What remains are packages that handle this specific link but not generic web links. If
        // none remain, the method returns false without launching anything.
        browsers.removeAll(nonDefaultBrowserPackageNames)
        if (browsers.isEmpty()) return false

        openLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(openLinkIntent)
        return true
    }

    fun openUrl(context: Context, url: String) {
        val uri = if (url.startsWith("http://") || url.startsWith("https://")) {
            Uri.parse(url)
        } else {
            Uri.parse("http://$url")
        }

        try {
            val openedInBrowser =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val openLinkIntent = Intent(Intent.ACTION_VIEW, uri)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)

                    var opened = false
                    // With the non-browser flag, startActivity throws ActivityNotFoundException
                    // when only browsers can handle the link, which leaves opened false.
                    try {
                        context.startActivity(openLinkIntent)
                        opened = true
                    } catch (_: ActivityNotFoundException) {
                    }
                    opened
                } else {
                    openInNonDefaultBrowser(context, uri)
                }

            if (!openedInBrowser) {
                // Custom Tabs launch intent
                val customTabsIntent = Intent(Intent.ACTION_VIEW)
                // Custom Tabs recognise the intent by the presence of the session extra key, so
                // the key is added with a null binder.
                if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val sessionExtras = Bundle()
                    BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null)
                    customTabsIntent.putExtras(sessionExtras)
                }
                customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                customTabsIntent.putExtras(Bundle())
                customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                customTabsIntent.setData(uri)
                ContextCompat.startActivity(context, customTabsIntent, null)
            }
        } catch (_: ActivityNotFoundException) {
            // Reached when the Custom Tabs launch or the pre-R path finds no activity. An
            // exception from this last launch propagates to the caller.
            val i = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(i)
        }
    }
}
