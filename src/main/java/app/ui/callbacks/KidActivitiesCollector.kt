/*
 * Drives the kid activities screen from two view model flows, each collected in its own coroutine
 * launched on the supplied scope. The state flow carries the activity list: its handler toggles
 * the spinKit spinner, reports errors in a snackbar, and on success decrypts any encrypted entries
 * and submits the list to the adapter. The activityFlow handler toggles the same spinner and shows
 * the same errors, but only logs a success. Because both coroutines write to spinKit, whichever
 * emits last decides whether it is visible.
 */
package app.ui.callbacks

import app.adapter.submitItems
import app.utils.CoroutineUtils
import app.extensions.hide
import app.extensions.setVisible as show
import app.extensions.showSnackBar
import app.filter.ApiResult
import app.state2.LoadState
import app.state2.SnackbarType
import app.logging.Logger2
import com.evnevo.familykeeper.parent.data.responses.ActivitiesResponse
import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class KidActivitiesCollector(
    private val scope: CoroutineScope,
    private val activity: KidActivitiesActivity
) {
    /**
     * Returns at once; the two collections run concurrently inside the given scope.
     */
    fun collect() {
        scope.launch {
            // this is the launched coroutine's own scope, not the outer one, so the scope that the
            // success branch passes to cancelScope is the one running this collection and not the
            // spinner collector's.
            ActivitiesLoadCollector(activity, this).collect()
        }
        scope.launch {
            SpinnerStateCollector(activity).collect()
        }
    }

    class ActivitiesLoadCollector(
        private val activity: KidActivitiesActivity,
        private val scope: CoroutineScope
    ) {
        suspend fun collect() {
            activity.kidActivitiesViewModel.state.collect(
                ActivitiesResultHandler(
                    activity,
                    scope
                )
            )
        }

        class ActivitiesResultHandler(
            private val activity: KidActivitiesActivity,
            private val scope: CoroutineScope
        ) : FlowCollector<ApiResult<*>> {
            override suspend fun emit(value: ApiResult<*>) {
                when (value) {
                    is ApiResult.ResponseState -> {
                        // The spinner shows only while the load state's visibility equals that of
                        // LoadState.INITIALIZE; any other state hides it.
                        if (value.uiStates.visibility == LoadState.INITIALIZE.visibility)
                            activity.binding.spinKit.show()
                        else activity.binding.spinKit.hide()
                    }

                    is ApiResult.FailureResult -> {
                        activity.binding.spinKit.hide()
                        activity.showSnackBar(value.body.message, type = SnackbarType.ERROR)
                    }

                    is ApiResult.ExceptionResult -> {
                        activity.binding.spinKit.hide()
                        activity.showSnackBar(
                            value.body.message ?: activity.getString(value.body.messageRes),
                            type = SnackbarType.ERROR
                        )
                    }

                    is ApiResult.SuccessResult -> {
                        activity.binding.spinKit.hide()
                        CoroutineUtils.cancelScope(scope)

                        val response = value.body as ActivitiesResponse
                        response.toString()

                        // A missing list becomes an empty one, so the adapter still receives a
                        // list.
                        activity.activities = response.activities ?: emptyList()

                        // map is used only for its side effect. Each item with encrypted data gets
                        // its decrypted value before the list is submitted; the others are left
                        // as is.
                        activity.activities.map { item ->
                            if (item.encryptedData.isNotEmpty()) {
                                // decryptedData is set on each item object in place, which is why
                                // the same activity.activities list can be submitted afterwards.
                                item.decryptedData = activity.settingsRepository.decrypt(item.encryptedData)
                            }
                        }
                        // Submitted only after the loop, so the adapter receives items that
                        // already carry their decrypted values.
                        activity.kidActivitiesAdapter.submitItems(activity.activities)
                    }

                    else -> {}
                }
            }
        }
    }

    class SpinnerStateCollector(private val activity: KidActivitiesActivity
    ) {
        suspend fun collect() {
            // Unlike the list collector, this one takes no scope and cancels nothing.
            activity.kidActivitiesViewModel.activityFlow.collect(
                SpinnerStateHandler(
                    activity,
                )
            )
        }

        class SpinnerStateHandler(
            private val activity: KidActivitiesActivity
        ) : FlowCollector<ApiResult<*>> {
            override suspend fun emit(value: ApiResult<*>) {
                when (value) {
                    is ApiResult.ResponseState -> {
                        if (value.uiStates.visibility == LoadState.INITIALIZE.visibility)
                            activity.binding.spinKit.show()
                        else activity.binding.spinKit.hide()
                    }

                    is ApiResult.FailureResult -> {
                        activity.binding.spinKit.hide()
                        activity.showSnackBar(value.body.message, type = SnackbarType.ERROR)
                    }

                    is ApiResult.ExceptionResult -> {
                        activity.binding.spinKit.hide()
                        activity.showSnackBar(
                            value.body.message ?: activity.getString(value.body.messageRes),
                            type = SnackbarType.ERROR
                        )
                    }

                    is ApiResult.SuccessResult -> {
                        activity.binding.spinKit.hide()
                        // A success here is only logged under the CHILD_ACTIVITIES tag; the list
                        // shown on screen comes solely from the state flow.
                        Logger2.log("Success: ${value.body}", "CHILD_ACTIVITIES")
                    }

                    else -> {}
                }
            }
        }
    }
}
