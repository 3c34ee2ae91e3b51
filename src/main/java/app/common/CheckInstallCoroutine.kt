/*
 * Waits two seconds, then logs an event of the given type with the country, package name, default
 * language, platform and a timestamp. It adds the stored coupon only when one is present.
 */
package app.common

import app.analytics.events.EventType
import app.core.CountryDetector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

suspend fun BaseAppController.checkInstall(eventType: EventType) {
    delay(2000)
    val geo = CountryDetector.getCountryCode(context = this)
    val appId = packageName
    val lang = Locale.getDefault().language
    // The pattern gives local time followed by a numeric zone offset, formatted with English
    // symbols.
    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZ", Locale.ENGLISH)
        .format(Date(System.currentTimeMillis()))

    val data = mutableMapOf(
        "geo" to geo,
        "app_id" to appId,
        "language" to lang,
        "platform" to "android",
        "date of install" to date,
    )

    /**
     * Sending the coupon if there is one
     */
    val couponCode = prefs.getString("InstallCouponCode")
    if (couponCode.isNotEmpty()) {
        data["coupon"] = couponCode
    }

    analytics.get().logEventWithData(
        eventType,
        properties = data,
    )
}
