/*
 * Sends a support request through the support repository and publishes the outcome in
 * mutableState: each emitted result on success, or an ExceptionResult on failure, with both paths
 * logged under the CHILD_PLACES tag.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.logging.Logger2
import app.parent.repos.ContactSupportCoroutine
import app.util.toApiError
import com.evnevo.familykeeper.parent.data.requests.SupportRequest
import com.evnevo.familykeeper.parent.ui.vms.SupportViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun SupportViewModel.contactSupportTeam(request: SupportRequest) {

    flow(ContactSupportCoroutine(supportRepository, request))
        .flowOn(dispatcher)

        .catch {

            Logger2.e("Support Request => ${it.toApiError()}", "CHILD_PLACES")

            mutableState.value = ApiResult.ExceptionResult(it.toApiError())

            it.printStackTrace()
        }
        .collect {

            mutableState.value = it

            Logger2.d(
                "Support Request => " + "Success  " + this.mutableState.value, "CHILD_PLACES"
            )
        }
}
