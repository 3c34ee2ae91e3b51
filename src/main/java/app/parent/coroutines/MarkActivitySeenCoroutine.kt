/*
 * Marks one activity as seen and reports each stage to the view model's activityChannel instead of
 * returning a value: a LOADING state first, then every result the request emits, or an
 * ExceptionResult if it throws.
 */
package app.parent.coroutines

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.responses.ActivitiesResponse
import app.logging.Logger2
import app.parent.repos.MarkActivitySeenSuspend
import app.state2.LoadState
import app.util.toApiError
import com.evnevo.familykeeper.parent.ui.vms.KidActivitiesViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun KidActivitiesViewModel.markActivitySeen(activityId: String) {

    activityChannel.apply {

        // LOADING is sent before the request is built, so receivers see it ahead of any result or
        // error.
        send(ApiResult.ResponseState<ActivitiesResponse>(LoadState.LOADING))


        flow(MarkActivitySeenSuspend(activitiesRepository, activityId))
            .flowOn(dispatcher)

            .catch {

                Logger2.e("places => ${it.toApiError()}", "CHILD_PLACES")

                // Sent to the view model's channel, not to the downstream collector
                send(ApiResult.ExceptionResult<ActivitiesResponse>(it.toApiError()))

                it.printStackTrace()
            }
            .collect {

                send(it)

                Logger2.d(
                    "places => " + "Success  " + it, "CHILD_PLACES"
                )
            }
    }

}
