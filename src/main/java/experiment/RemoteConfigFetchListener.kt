package experiment

import app.remoteconfig.JsonRemoteConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The app's listener on the Remote Config fetch (ParentAppController). Whether the fetch succeeded
 * or not, the active values (fetched, or the defaults) go to the preferences their readers use:
 * "ana_ab_*" tests as "pref_test_name_<key>" (ABTestRepository), other "ana_*" keys as "pref_<key>",
 * the rest under their own name; the plan config flows are set anew.
 */
class RemoteConfigFetchListener(private val loader: RemoteConfigLoader) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        val plans = loader.ixviRixRepository
        for ((key, value) in loader.remoteConfig.all) {
            val name = if (key.startsWith("ana_ab_")) "pref_test_name_$key" else if (key.startsWith("ana_")) "pref_$key" else key
            plans.prefs.putString(name, value.asString())
        }
        plans.ixviRixItemsState.value = JsonRemoteConfig(plans.prefs.getString("IxviRixItems"))
        plans.ixviRixUiConfigState.value = JsonRemoteConfig(plans.prefs.getString("IxviRixUIConfig"))
        plans.campaignConfigState.value = JsonRemoteConfig(plans.prefs.getString("pref_ana_campaign_config"))
    }
}
