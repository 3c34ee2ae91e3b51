package app.parent.coroutines

import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parent.data.responses.SignupDataResponse
import com.evnevo.familykeeper.parent.data.responses.SignupResponse
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import enums.LoadingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.Resource
import app.parent.repos.getUserInfoSync

class RegisterSignupCoroutine(
    private val viewModel: AccountViewModel,
    private val body: SignupBody
) {

    suspend operator fun invoke() {
        // The signup and profile calls run on the IO dispatcher. The registerState writes below
        // happen back on the caller's context.
        val signupResult = withContext(Dispatchers.IO) {
            SignupRequestCoroutine(viewModel, body).invoke()
        }

        if (signupResult is Resource.Success) {
            // This cast assumes a successful signup always carries a SignupResponse. Any other
            // body type throws ClassCastException.
            val signupBody = signupResult.body as SignupResponse
            // The analytics user id is set only when the response includes a parentId.
            signupBody.data?.parentId?.let { parentId ->
                viewModel.analytics.setUserId(parentId)
            }

            // The user profile is only requested after a successful signup
            val profileResult = withContext(Dispatchers.IO) {
                UserProfileCoroutine(viewModel).invoke()
            }

            if (profileResult is Resource.Success) {
                val profileResponse = profileResult.body as UserInfoResponse
                viewModel.registerState.value =
                    Resource.Success(SignupDataResponse(signupBody, profileResponse))
            } else {
                // If the profile call fails, an empty ErrorResponse is published and the profile
                // error is dropped, even though the signup itself succeeded.
                viewModel.registerState.value =
                    Resource.Error<SignupDataResponse>(ErrorResponse())
            }
        } else if (signupResult is Resource.Error) {
            viewModel.registerState.value = Resource.Error(signupResult.error)
        } else if (signupResult is Resource.Failure) {
            viewModel.registerState.value = Resource.Failure(signupResult.cause)
        }

        // This runs after every outcome, so the result posted above is replaced at once and the
        // state always ends at INITIALIZE. Any other Resource type posts only this reset.
        viewModel.registerState.value = Resource.State(LoadingStatus.INITIALIZE)
    }

    class SignupRequestCoroutine(
        private val viewModel: AccountViewModel,
        private val body: SignupBody
    ) {

        suspend operator fun invoke(): Resource<*> {
            return viewModel.familyRepository.registerSync(body)
        }
    }

    class UserProfileCoroutine(
        private val viewModel: AccountViewModel
    ) {

        suspend operator fun invoke(): Resource<*> {
            return viewModel.familyRepository.getUserInfoSync(null)
        }
    }
}
