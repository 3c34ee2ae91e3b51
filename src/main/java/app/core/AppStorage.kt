package app.core

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells the repositories whether the device is online, so a request can be skipped with a
 * connection error instead of being sent.
 */
class AppStorage(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
