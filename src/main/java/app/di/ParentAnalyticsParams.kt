package app.di

import app.common.BaseAnalyticsDataProvider
import app.core.SharedPreferencesStore

class ParentAnalyticsParams(prefs: SharedPreferencesStore) : BaseAnalyticsDataProvider(prefs) {
    override fun getAnalyticsParams(): LinkedHashMap<String, Any> {
        val userStatusId = prefs.getInt(0, "UserSubscriptionStatusId")
        // 0 means no stored status and gives an empty name. Any id other than 1 to 4 maps to
        // LockedStatus.
        val userStatusName = if(userStatusId != 0) {
            when (userStatusId) {
                1 -> UserStateManager.UserStatus.InstalledStatus.instance
                2 -> UserStateManager.UserStatus.DeviceAddedStatus.instance
                3 -> UserStateManager.UserStatus.SubscribedStatus.instance
                4 -> UserStateManager.UserStatus.FreeTrialStatus.instance
                else -> UserStateManager.UserStatus.LockedStatus.instance
            }.name
        } else ""

        // LinkedHashMap keeps the parameters in insertion order.
        val map = LinkedHashMap<String, Any>()


        map.apply {
            this["parent_id"] = prefs.getString("ParentId")
            this["family_id"] = prefs.getString("FamilyId")
            this["device_id"] =prefs.getString("DeviceId")
            this["child_id"] = prefs.getString("ChildId")
            this["user_status"] = userStatusName
            // A missing install source or missing affiliate info becomes an empty string.
            this["install_source"] = prefs.getStringOr("InstallSource", "")
            this["aflt"] = prefs.getStringOr("AffiliateInfo", "")
            this["environment"] = environment
        }

        return map
    }
}
