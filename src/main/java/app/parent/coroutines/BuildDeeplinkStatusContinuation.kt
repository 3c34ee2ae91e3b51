package app.parent.coroutines

import android.content.Intent
import android.os.Parcelable
import com.evnevo.familykeeper.parent.ui.vms.LaunchViewModel

class BuildDeeplinkStatusContinuation(
    private val model: LaunchViewModel
) {
    // State kept by resolveIntent across suspension points.
    var income: Parcelable? = null
    var result: Any? = null

    /**
     * Stores the value passed in, then calls resolveIntent with the intent held in income and
     * returns its result.
     */
    suspend operator fun invoke(result: Any?): Any? {
        this.result = result
        return model.resolveIntent(income as Intent)
    }
}
