package app.parent.coroutines

import androidx.lifecycle.viewModelScope
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun ManageOffensiveKeywordViewModel.getDetections(
    childId: String,
    page: Int,
    devicesMap: MutableMap<String, Boolean>?,
) {
    repository.getDetections(childId, page).catch {
        detectionsFlow.emit(null)
        it.printStackTrace()
    }.collect { detectionResult ->
        when (detectionResult) {
            is ApiResult.SuccessResult -> {
                // Success handling runs in its own viewModelScope coroutine, so collecting
                // continues without waiting for it.
                viewModelScope.launch {
                    OffensiveKeywordSuccessHandler(
                        this@getDetections, childId, detectionResult, devicesMap
                    )
                }
            }

            is ApiResult.ExceptionResult, is ApiResult.FailureResult -> {
                // Null on detectionsFlow tells observers the request failed, as in catch.
                detectionsFlow.emit(null)
            }

            else -> Unit
        }
    }
}
