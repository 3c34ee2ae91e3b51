package app.core

import android.content.Context
import android.text.TextUtils
import app.analytics.AnalyticsHub
import app.analytics.events.UserProperty
import app.extensions.isNotNullOrEmpty
import java.util.Locale
import java.util.TimeZone

object AnalyticsUserProperties {
    /**
     * When allow_marketing was never stored, it defaults to true outside the EU list and false
     * inside it. Optional fields are added only when stored and non-empty, so blanks are never
     * sent.
     */
    fun trackUserProperties(context: Context, prefs: SharedPreferencesStore, analytics: AnalyticsHub) {
        // Add all the general values that are in the app
        val properties = linkedMapOf<UserProperty, Any?>(
            UserProperty.EnvironmentProperty to "production",
            UserProperty.LocaleProperty to Locale.getDefault().getLanguage(),
            UserProperty.CountryCodeProperty to CountryDetector.getCountryCode(context),
            UserProperty.TimeZoneProperty to TimeZone.getDefault().id,
            UserProperty.AllowMarketingProperty to prefs.getBoolean("allow_marketing", !CountryConstants.CountryChecker.isEuCountry(context,  prefs)).toString(),
        )

        // If the user has a parent id, this will add the parent id
        val parentId = prefs.getString("ParentId")
        if (parentId.isNotNullOrEmpty()) {
            properties[UserProperty.ParentIdProperty] = parentId
        }

        // If the user has a family id this should be tracked
        val familyId = prefs.getString("FamilyId")
        if (familyId.isNotNullOrEmpty()) {
            properties[UserProperty.FamilyIdProperty] = familyId
        }
        // Add the email if one is stored
        val email = prefs.getString("email")
        if (email.isNotNullOrEmpty()) {
            properties[UserProperty.EmailProperty] = email
        }
        // Add the full name if one is stored
        val fullname = prefs.getString("full_name")
        if (fullname.isNotNullOrEmpty()) {
            properties[UserProperty.FullNameProperty] = fullname
            // Only the first two space-separated parts are used: "A B C" gives private name "A"
            // and family name "B".
            val splitName = fullname.split(" ")
            // This will pull out the first name and last name
            if (splitName.isNotEmpty() && !TextUtils.isEmpty(splitName[0]) ) {
                properties[UserProperty.PrivateNameProperty] = splitName[0]
            }

            // A double space leaves an empty second part, so no family name is set.
            if (splitName.count() > 1 && !TextUtils.isEmpty(splitName[1]) ) {
                properties[UserProperty.FamilyNameProperty] = splitName[1]
            }
        }

        // All properties go out in one call once the optional ones are added.
        analytics.sendEvents(properties)
    }
}
