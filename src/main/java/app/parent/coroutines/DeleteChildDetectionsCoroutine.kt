/*
 * Asks the detection data source to delete one child's detections, running the call on
 * Dispatchers.IO and suspending the caller until it returns.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun KidsViewModel.deleteChildDetections(childId: String) {

    withContext(dispatcher) {
        val detectionDataSource = detectionDataSource
        withContext(Dispatchers.IO) { detectionDataSource.deleteChildDetections(childId) }
    }

}
