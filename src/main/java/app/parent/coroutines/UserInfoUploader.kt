/*
 * Forwards the request to the view model's data repository. Whether anything is actually sent is
 * decided inside updateUserInfoAtServerIfNeeded.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.data.requests.UserInfoRequest
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel

class UserInfoUploader(
    private val model: KidsViewModel,
    private val request: UserInfoRequest,
) {
    suspend operator fun invoke() {
        model.dataRepository.updateUserInfoAtServerIfNeeded(request)
    }
}
