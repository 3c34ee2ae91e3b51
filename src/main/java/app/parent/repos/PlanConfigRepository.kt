/*
 * Holds three JSON configs as state flows, each seeded once from the preferences when the
 * singleton is built. It also provides a helper that checks whether the current time lies inside a
 * window given in epoch milliseconds.
 */
package app.parent.repos

import app.core.SharedPreferencesStore
import app.remoteconfig.JsonRemoteConfig
import app.base.BaseRepository
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlanConfigRepository @Inject constructor(
    val prefs: SharedPreferencesStore
) : BaseRepository() {

    // -------------------------------------------------------------------------------------------------
    // config
    // -------------------------------------------------------------------------------------------------
    // each state is initialised once from the value stored in the preferences
    val ixviRixItemsState = MutableStateFlow(JsonRemoteConfig(prefs.getString("IxviRixItems")))
    /**
     * This is the same MutableStateFlow instance as the state field, so anyone holding it can also
     * write to it.
     */
    val ixviRixItemsFlow = ixviRixItemsState

    val ixviRixUiConfigState = MutableStateFlow(JsonRemoteConfig(prefs.getString("IxviRixUIConfig")))
    val ixviRixUiConfigFlow = ixviRixUiConfigState

    val campaignConfigState = MutableStateFlow(JsonRemoteConfig(prefs.getString("pref_ana_campaign_config")))
    val campaignConfigFlow = campaignConfigState

    companion object {
        /**
         * Both bounds are exclusive. For example, with start=1000 and end=2000, now=1500 gives
         * true, while now=2000 gives false. A start later than the end, or either bound being
         * null, always gives false.
         */
        fun isNowBetween(start: Long?, end: Long?): Boolean {
            if (start == null || end == null) {
                return false
            }
            val startCalendar = Calendar.getInstance().apply {
                timeInMillis = start
            }
            val endCalendar = Calendar.getInstance().apply {
                timeInMillis = end
            }
            val now = Calendar.getInstance()
            return now.time.after(startCalendar.time) && now.time.before(endCalendar.time)
        }
    }

}
