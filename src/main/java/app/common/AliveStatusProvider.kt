/*
 * Reports the stored parent, family and device IDs under the event name "fk_alive_status",
 * replacing the parent's fuller map, which also carries child, install source, affiliate and
 * environment.
 */
package app.common

import app.core.SharedPreferencesStore
import java.util.LinkedHashMap

class AliveStatusProvider(prefs: SharedPreferencesStore) : BaseAnalyticsDataProvider(prefs) {

    override val name: String get() = "fk_alive_status"

    override fun toMap(): LinkedHashMap<String, String> {
        val map = linkedMapOf<String, String>()
        prefs.run {
            map["parent_id"] = getString("ParentId")
            map["family_id"] = getString("FamilyId")
            map["device_id"] = getString("DeviceId")
        }
        return map
    }
}
