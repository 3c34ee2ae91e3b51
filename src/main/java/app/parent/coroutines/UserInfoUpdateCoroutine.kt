/*
 * Runs UserInfoUploader on Dispatchers.IO and suspends the caller until the upload call returns,
 * which keeps the repository call off the calling thread.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.data.requests.UserInfoRequest
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoUpdateCoroutine(
    private val model: KidsViewModel,
    private val request: UserInfoRequest,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { UserInfoUploader(model, request)() }
    }
}
