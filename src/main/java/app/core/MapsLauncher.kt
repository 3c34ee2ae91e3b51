/*
 * Opens directions to a coordinate in the Google Maps app, and does nothing when the package
 * manager cannot find that app. The installed check runs first. Then a VIEW intent aimed at the
 * Maps activity is started with the destination in the query.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import app.collections.CollectionUtils

object MapsLauncher {
    val locationPermissionFlag = 0

    private val permissionsArray = CollectionUtils.asList("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
    fun openMapsDirections(context: Context, latitude: Double, longitude: Double) {
        val appInfo: ApplicationInfo?
        var isMapsInstalled: Boolean
        try {
            val packageManager: PackageManager? = context.packageManager
            appInfo = packageManager?.getApplicationInfo("com.google.android.apps.maps", 0)
            isMapsInstalled = appInfo != null
        } catch (e : PackageManager.NameNotFoundException) {
            e.printStackTrace()
            isMapsInstalled = false
        }

        if (isMapsInstalled) {
            // For example, latitude 32.1 and longitude 34.8 give daddr=32.1,34.8.
            val uri = "http://maps.google.com/maps?f=d&daddr=${latitude},${longitude}&dirflg=d"
            val intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
            context.startActivity(intent)
        }
    }

}
