/*
 * Builds the analytics property map for the parent app from stored preferences. It turns the
 * numeric subscription status into a UserStatus name, and LinkedHashMap keeps the keys in
 * insertion order.
 */
package app.di

import app.common.BaseAnalyticsDataProvider
import app.core.SharedPreferencesStore

class ParentAnalyticsParams(prefs: SharedPreferencesStore) : BaseAnalyticsDataProvider(prefs) {
    override fun toMap(): LinkedHashMap<String, String> {
        val userStatusId = prefs.getInt(0, "UserSubscriptionStatusId")
        // An id of 0 gives an empty name. Ids 1–4 map to fixed statuses and any other value maps
        // to Locked, so 7 yields LockedStatus.
        val userStatusName = if(userStatusId != 0) {
            when (userStatusId) {
                1 -> UserStateManager.UserStatus.InstalledStatus
                2 -> UserStateManager.UserStatus.DeviceAddedStatus
                3 -> UserStateManager.UserStatus.SubscribedStatus
                4 -> UserStateManager.UserStatus.FreeTrialStatus
                else -> UserStateManager.UserStatus.LockedStatus
            }.name
        } else ""

        val map = LinkedHashMap<String, String>()


        map.apply {
            this["parent_id"] = prefs.getString("ParentId")
            this["family_id"] = prefs.getString("FamilyId")
            this["device_id"] =prefs.getString("DeviceId")
            this["child_id"] = prefs.getString("ChildId")
            this["user_status"] = userStatusName
            // Missing install source and affiliate info become empty strings rather than failing.
            this["install_source"] = prefs.getStringOr("InstallSource", "")
            this["aflt"] = prefs.getStringOr("AffiliateInfo", "")
            // environment is inherited from BaseAnalyticsDataProvider.
            this["environment"] = environment
        }

        return map
    }
}
