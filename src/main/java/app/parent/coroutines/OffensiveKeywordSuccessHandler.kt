/*
 * Passes the detections from a successful detection response, together with the keyword and its
 * flags, to the view model's processDetections on the IO dispatcher. The outer class only switches
 * the dispatcher, and the nested class does the hand-off.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.filter.DetectionsResponse
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OffensiveKeywordSuccessHandler(
    private val viewModel: ManageOffensiveKeywordViewModel,
    private val keyword: String,
    private val response: ApiResult.SuccessResult<DetectionsResponse>,
    private val keywordFlags: Map<String, Boolean>,
) {
    suspend fun run() {
        // run suspends until processing on IO finishes, then resumes in the caller's context.
        withContext(Dispatchers.IO) {
            OffensiveKeywordInsertAction(viewModel, keyword, response, keywordFlags).run()
        }
    }

    private class OffensiveKeywordInsertAction(
        private val viewModel: ManageOffensiveKeywordViewModel,
        private val keyword: String,
        private val response: ApiResult.SuccessResult<DetectionsResponse>,
        private val keywordFlags: Map<String, Boolean>,
    ) {
        suspend fun run() {
            response.body.detections
                .let { viewModel.processDetections(keyword, it, keywordFlags) }
        }
    }
}
