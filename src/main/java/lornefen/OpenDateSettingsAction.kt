/*
 * Click handler that opens system date settings through the activity's settingsLauncher rather
 * than startActivity. It fits anywhere a (View) -> Unit callback is expected.
 */
package lornefen

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.evnevo.familykeeper.ui.activities.BaseTimeSyncActivity

class OpenDateSettingsAction(
    private val activity: BaseTimeSyncActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.settingsLauncher.launch(Intent(Settings.ACTION_DATE_SETTINGS))
    }

}
