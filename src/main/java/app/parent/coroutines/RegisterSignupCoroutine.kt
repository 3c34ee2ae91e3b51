/*
 * Registers a parent account, then loads the user profile, and publishes the combined outcome to
 * registerState before resetting it to INITIALIZE. Both requests run on Dispatchers.IO through the
 * two nested wrappers, which return the repository's ApiResult unchanged. The profile call depends
 * on signup succeeding, and a signup success together with its profile response is wrapped as a
 * SignupDataResponse.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parent.data.responses.SignupDataResponse
import com.evnevo.familykeeper.parent.data.responses.SignupResponse
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import app.filter.ApiResult
import app.state2.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.parent.repos.getUserInfoSync

class RegisterSignupCoroutine(
    private val viewModel: AccountViewModel,
    private val body: SignupBody
) {

    suspend operator fun invoke() {
        val signupResult = withContext(Dispatchers.IO) {
            SignupRequestCoroutine(viewModel, body).invoke()
        }

        if (signupResult is ApiResult.SuccessResult) {
            // The success body is cast to SignupResponse, which throws if the repository returned
            // another type. A present parentId becomes the analytics user id before the profile
            // request, and a null data or parentId skips this without stopping the flow.
            val signupBody = signupResult.body as SignupResponse
            signupBody.data?.parentId?.let { parentId ->
                viewModel.analytics.setUserId(parentId)
            }

            // The user profile is only requested after a successful signup
            val profileResult = withContext(Dispatchers.IO) {
                UserProfileCoroutine(viewModel).invoke()
            }

            if (profileResult is ApiResult.SuccessResult) {
                val profileResponse = profileResult.body as UserInfoResponse
                viewModel.registerState.value =
                    ApiResult.SuccessResult(SignupDataResponse(signupBody, profileResponse))
            } else if (profileResult is ApiResult.FailureResult) {
                // Profile failures and exceptions pass their body through into a result typed for
                // SignupDataResponse, so the signup response is dropped in these cases.
                viewModel.registerState.value = ApiResult.FailureResult(profileResult.body)
            } else if (profileResult is ApiResult.ExceptionResult) {
                viewModel.registerState.value = ApiResult.ExceptionResult(profileResult.body)
            } else {
                // For any other profile result type, an empty ErrorResponse is published, even
                // though the signup itself succeeded.
                viewModel.registerState.value =
                    ApiResult.FailureResult<SignupDataResponse>(ErrorResponse())
            }
        } else if (signupResult is ApiResult.FailureResult) {
            // A failed or throwing signup is forwarded the same way, and no profile request is
            // made.
            viewModel.registerState.value = ApiResult.FailureResult(signupResult.body)
        } else if (signupResult is ApiResult.ExceptionResult) {
            viewModel.registerState.value = ApiResult.ExceptionResult(signupResult.body)
        }

        // This runs after every outcome, so the result posted above is replaced at once and the
        // state always ends at INITIALIZE. Any other result type posts only this reset.
        viewModel.registerState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
    }

    class SignupRequestCoroutine(
        private val viewModel: AccountViewModel,
        private val body: SignupBody
    ) {

        suspend operator fun invoke(): ApiResult<*> {
            return viewModel.familyRepository.registerSync(body)
        }
    }

    class UserProfileCoroutine(
        private val viewModel: AccountViewModel
    ) {

        suspend operator fun invoke(): ApiResult<*> {
            // getUserInfoSync is an extension on the family repository, imported from
            // app.parent.repos.
            return viewModel.familyRepository.getUserInfoSync(null)
        }
    }
}
