/*
 * Fetches user info for KeySyncViewModel as a one-value flow on the IO dispatcher and stores the
 * outcome in syncState. On a SuccessResult it first saves the response's number of children in
 * prefs under CurrentChildrenCount. Any other result goes straight to syncState, and prefs are
 * left unchanged.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.parent.repos.getUserInfoSync
import app.util.toApiError
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import com.evnevo.familykeeper.parent.ui.vms.KeySyncViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserInfoLoader(private val viewModel: KeySyncViewModel) {

    suspend fun getUserInfo() {
        val repository = viewModel.keyRepository
        // getUserInfoSync runs on IO. Its exceptions become an ExceptionResult in syncState instead of
        // propagating; catch does not cover exceptions thrown inside collect.
        flow { emit(repository.getUserInfoSync(null)) }
            .flowOn(Dispatchers.IO)
            .catch { e ->
                viewModel.syncState.value = ApiResult.ExceptionResult(e.toApiError())
            }.collect { value ->

                if (value is ApiResult.SuccessResult) {
                    // This counts the children in the response, so a response with three children
                    // stores 3.
                    val keys = (value.body as UserInfoResponse).children.size

                    viewModel.prefs.putInt(keys, "CurrentChildrenCount")
                }

                viewModel.syncState.value = value
            }
    }
}
