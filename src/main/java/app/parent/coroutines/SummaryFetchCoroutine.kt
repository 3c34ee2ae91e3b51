/*
 * Loads a child's stored detections on the view model's dispatcher, maps them to Detection lists
 * and sends each list to summaryChannel. If the source fails, null is sent instead, so receivers
 * must treat null as an error.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class SummaryFetchCoroutine(
    private val viewModel: SummaryViewModel,
    private val childId: String
) {
    suspend fun fetchDetectionsFromLocalDataBase() {
        withContext(viewModel.dispatcher) {
            viewModel.dataSource.getAllDetections(childId)
                .catch {
                    viewModel.summaryChannel.send(null)
                }
                .collect(MappingFlowCollector { detections ->
                    viewModel.summaryChannel.send(detections)
                })
        }
    }
}
