/*
 * Holds the country codes treated as EU and decides whether the user counts as in the EU, using
 * the detected country or a stored QA override.
 */
package app.core

import android.content.Context

object CountryConstants {
    val euCountryCodes = listOf<String>(
        "GB","BE", "EL", "GR", "LT", "PT", "BG", "ES", "LU", "RO", "CZ", "FR", "HU", "SI",
        "DK", "HR", "MT", "SK", "DE", "IT", "NL", "FI", "EE", "CY", "AT", "SE", "IE",
        "LV", "PL")


    object CountryChecker {
        fun isEuCountry(context : Context, prefs: SharedPreferencesStore): Boolean {
            var countryCode =  CountryDetector.getCountryCode(context)
            prefs.getString("qaCountryCode")?.let {
                // A stored QA code replaces the detected one unless it is empty or "Use default".
                if(it.isNotEmpty() && it  != "Use default") {
                    countryCode = it
                }
            }

            // test override
            if(countryCode == "999"){
                return true
            }

            return euCountryCodes.contains(countryCode.uppercase())
        }
    }
}
