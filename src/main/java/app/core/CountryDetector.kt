/*
 * Picks a country code for the device, trying the SIM's country first, then the network's, then
 * the default locale's country.
 */
package app.core

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object CountryDetector {
    fun getCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val codeFromSim = tm.simCountryIso
        if (codeFromSim != null && codeFromSim.length == 2) return codeFromSim.uppercase(Locale.getDefault()) // SIM country code is available

        // The network country is skipped on CDMA phones; a two-letter SIM or network value is
        // uppercased, while the locale fallback is returned as it is.
        if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // skip CDMA devices
            val countryCodeValue = tm.networkCountryIso
            if (countryCodeValue != null && countryCodeValue.length == 2) { // network country code is available
                return countryCodeValue.uppercase(Locale.getDefault())
            }
        }

        val countryCodeValue = Locale.getDefault().country

        return countryCodeValue
    }
}
