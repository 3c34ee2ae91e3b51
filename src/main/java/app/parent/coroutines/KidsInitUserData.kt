/*
 * Loads user data for one child and reports progress on the view model's userInfoChannel. The send
 * order is LOADING, then EMPTY once updateUserDataRequests(childId) returns, then the result
 * itself.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import kotlinx.coroutines.CoroutineScope

class KidsInitUserData(
    private val model: KidsViewModel,
    private val childId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.userInfoChannel.send(ApiResult.ResponseState(LoadState.LOADING))
        val apiResult = model.updateUserDataRequests(childId)
        // EMPTY goes out before the result, so a receiver sees loading end before the data
        // arrives.
        model.userInfoChannel.send(ApiResult.ResponseState(LoadState.EMPTY))
        model.userInfoChannel.send(apiResult)
    }
}
