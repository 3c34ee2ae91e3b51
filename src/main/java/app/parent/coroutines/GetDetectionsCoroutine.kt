/*
 * Fetches one page of offensive-word detections for a child and routes the outcome. A success goes
 * to OffensiveKeywordSuccessHandler, while a thrown error, an ExceptionResult or a FailureResult
 * emits null on results; other results are ignored.
 */
package app.parent.coroutines

import androidx.lifecycle.viewModelScope
import app.filter.ApiResult
import app.filter.DetectionsResponse
import app.parent.repos.OffensiveWordDetectionsCoroutine
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal suspend fun ManageOffensiveKeywordViewModel.getDetections(
    childId: String,
    page: Int,
    devicesMap: MutableMap<String, Boolean>?,
) {
    // The request runs inside a cold flow, so catch covers exceptions thrown while producing
    // values but not those thrown in collect's own body.
    flow<ApiResult<DetectionsResponse>> {
        with(OffensiveWordDetectionsCoroutine(detectionRepository, childId, page)) { invoke() }
    }.catch {
        results.emit(null)
        it.printStackTrace()
    }.collect { detectionResult ->
        when (detectionResult) {
            is ApiResult.SuccessResult<DetectionsResponse> -> {
                // The handler runs in its own viewModelScope coroutine, so collection does not
                // wait for it and cancelling the caller does not stop it; a null devicesMap
                // becomes an empty map.
                viewModelScope.launch {
                    OffensiveKeywordSuccessHandler(
                        this@getDetections, childId, detectionResult, devicesMap ?: emptyMap()
                    ).run()
                }
            }

            is ApiResult.ExceptionResult<*>, is ApiResult.FailureResult<*> -> {
                // Null on results tells observers the request failed, as in catch.
                results.emit(null)
            }

            else -> Unit
        }
    }
}
