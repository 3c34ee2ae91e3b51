package app.parent.coroutines

import android.os.Parcelable
import com.evnevo.familykeeper.parent.ui.vms.LaunchViewModel

class BuildDeeplinkStatusContinuation(
    private val model: LaunchViewModel
) {
    // State kept by buildDeeplinkActionStatus across suspension points.
    var income: Parcelable? = null
    var result: Any? = null

    /**
     * Stores the value passed in, then calls buildDeeplinkActionStatus with null and returns its
     * result.
     */
    suspend operator fun invoke(result: Any?): Any? {
        this.result = result
        return LaunchViewModel.buildDeeplinkActionStatus(model, null)
    }
}
