/*
 * Collects the screen-time view model's state and turns each ApiResult into a card state for
 * FeatureScreenTimeFragment, along with error messages, progress and texts. It is a suspending
 * extension that stays inside collect for as long as the flow emits, so a caller must run it in a
 * coroutine. Exceptions and failures both show a message and NO_DATA. Successes either show
 * NO_DATA or fill the progress bar and titles. Response-state emissions change the card only for
 * LOADING.
 */
package app.screentime

import android.view.View
import androidx.core.text.TextUtilsCompat
import feature.ScreenTimeState
import com.evnevo.familykeeper.parent.data.responses.ScreenTimeResponse
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.extensions.showMessage
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment.Companion.canShowFeature
import app.extensions.showMessageRes
import app.filter.ApiResult
import app.state2.LoadState
import app.state2.LocationUiState
import timeformat.convertSecondsToTime
import java.util.Locale

suspend fun FeatureScreenTimeFragment.screenTimeStateCollector() {
    screenTimeViewModel.state.collect {
        when (it) {
            is ApiResult.ExceptionResult -> {
                // The message text is used when present, otherwise the string resource.
                val msg = it.body.message ?: getString(it.body.messageRes)
                showMessage(msg, type = LocationUiState.ERROR)
                showState(ScreenTimeState.NO_DATA)
            }

            is ApiResult.SuccessResult -> {
                // When the feature cannot be shown, canShowFeature has already switched the card,
                // and success results are dropped.
                if (!canShowFeature(this)) return@collect
                val screenTimeUsage =
                    (it.body as ScreenTimeResponse).generalStatistics
                if (screenTimeUsage != null) {
                    // A missing usage value counts as 0, which shows NO_DATA and skips the rest
                    // for this emission.
                    val totalUsageToday: Float = (screenTimeUsage.getTotalTimeUsedToday() ?: 0).toFloat()
                    val hasUsage: Boolean = totalUsageToday > 0
                    if (!hasUsage) {
                        showState(ScreenTimeState.NO_DATA)
                        return@collect
                    }
                    showState(ScreenTimeState.DATA_LOADED)
                    val totalTimeLimitToday: Float =
                        (screenTimeUsage.getTotalTimeLimitToday() ?: 100).toFloat()
                    val totalTimeUsedToday: Float =
                        (screenTimeUsage.getTotalTimeUsedToday() ?: 0).toFloat()
                    // A limit of 0 or less falls back to 100. For example, with limit 0 and 30
                    // used, max is 100 and progress is 30.
                    binding.progressView.max =
                        if (totalTimeLimitToday > 0f) totalTimeLimitToday else 100f
                    binding.progressView.progress = totalTimeUsedToday
                    // The texts are written only while the fragment is attached to an activity.
                    activity?.let { context ->
                        val totalUsedToday = screenTimeUsage.getTotalTimeUsedToday() ?: 0
                        // 125 gives "2:05:00". Minutes are zero-padded.
                        val usageHours = totalUsedToday / 60
                        val usageMinutes = totalUsedToday % 60
                        binding.subtitleText.text =
                            String.format(Locale.getDefault(), "%d:%02d:00", usageHours, usageMinutes)
                        // The limit, or 0 when missing, goes through convertSecondsToTime.
                        // Right-to-left layout follows the default locale's direction, and the
                        // result is put into the limit label.
                        binding.titleText.text = String.format(
                            Locale.getDefault(),
                            getString(R.string.lbl_screen_time_limit),
                            (screenTimeUsage.getTotalTimeLimitToday() ?: 0).convertSecondsToTime(
                                context,
                                withBreak = true,
                                isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                            )
                        )
                    }
                } else showState(ScreenTimeState.NO_DATA)
            }

            is ApiResult.FailureResult -> {
                // Failures use the message resource with type FAILURE, while exceptions use type
                // ERROR.
                showMessageRes(it.body.messageRes, type = LocationUiState.FAILURE)
                showState(ScreenTimeState.NO_DATA)
            }

            is ApiResult.ResponseState -> when (it.uiStates) {
                // Every other load state leaves the card unchanged.
                LoadState.LOADING -> showState(ScreenTimeState.DATA_LOADING)
                else -> {}
            }
        }
    }
}
