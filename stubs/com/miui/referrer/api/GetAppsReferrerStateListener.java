// Stand-in for the Xiaomi GetApps install-referrer library's listener (not served here). The
// AppsFlyer SDK implements it in a class that the JVM verifies when the SDK starts; with the
// library's client absent, the SDK skips that referrer, as on a phone without it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
