package app.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.smartlook.android.core.api.User
import java.net.URL

/**
 * Reports Smartlook user URL changes to Firebase Crashlytics as a custom key.
 */
class SmartlookUrlListener : User.Listener {
    /**
     * Writes the same key on each change, so Crashlytics keeps only the latest URL.
     */
    override fun onUrlChanged(url: URL) {
        FirebaseCrashlytics.getInstance().setCustomKey("Smartlook user URL", url.toString())
    }
}
