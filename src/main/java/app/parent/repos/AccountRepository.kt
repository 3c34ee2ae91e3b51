/*
 * Wraps the parent account's network calls: signup, coupon configuration lookup, and pushing and
 * syncing user info. registerSync, getCouponConfig and updateUserInfoAtServerIfNeeded each get a
 * Retrofit service interface from ApiManager and await the call. Each then passes the completed
 * Response to an ApiManager wrapper that produces an ApiResult. updateUserInfo instead uses the
 * inherited execute with the app storage. The first two methods return the ApiResult, while the
 * user-info methods keep it internal and only log on success.
 */
package app.parent.repos

import app.auth.SessionContext
import app.core.AppStorage
import app.di.ParentSessionViewModel
import app.filter.ApiResult
import app.logging.Logger2
import app.remoteconfig.ApiManager
import app.base.BaseRepository
import com.evnevo.familykeeper.parent.data.remote.ConfigApiService
import com.evnevo.familykeeper.parent.data.remote.KidsApiService
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.requests.CouponConfigRequest
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parent.data.requests.UserInfoRequest
import com.evnevo.familykeeper.parent.data.responses.CouponConfigResponse
import com.evnevo.familykeeper.parent.data.responses.SignupResponse
import retrofit2.Response

import javax.inject.Inject

/**
 * apiManager supplies both the service instances and the result wrappers, and dataStore is only
 * handed to the inherited execute in updateUserInfo.
 */
class AccountRepository @Inject constructor(
    val apiManager: ApiManager,
    val sessionManager: ParentSessionViewModel,
    private val dataStore: AppStorage,
    val preferences: SessionContext,
) : BaseRepository() {

    suspend fun registerSync(signupBody: SignupBody): ApiResult<SignupResponse> {
        val service = apiManager.getService(ParentApiService::class.java)
        val response = service.register(signupBody)
        // register has already been awaited at this point, so the lambda only hands the finished
        // Response to safeApiCall.
        return apiManager.safeApiCall { response }
    }

    suspend fun getCouponConfig(couponCode: String): ApiResult<CouponConfigResponse> {
        val locaApi = apiManager.getService(ConfigApiService::class.java)
        val request = CouponConfigRequest(couponCode)

        val response: Response<CouponConfigResponse> =
            locaApi.getCouponConfig(request)

        return apiManager.execute {
            response
        }
    }

    suspend fun updateUserInfo() {

        // The sync runs getUserInfoSync on this repository. The result is used only for logging,
        // so a failed sync returns without any signal to the caller.
        val result = execute(
            dataStore
        ) {
            getUserInfoSync(null)
        }

        if(result is ApiResult.SuccessResult<*>){
            Logger2.log("User info updated success", "ACCOUNT")
        }

    }

    /**
     * Making Call to update User Info
     * */
    suspend fun updateUserInfoAtServerIfNeeded(userInfo: UserInfoRequest) {

        // Here using the interface from Api Manager ;)
        val kidsApiService = apiManager.getService(KidsApiService::class.java)
        // The request is sent on every call, with no check beforehand, and nothing is returned to
        // the caller.
        val response = kidsApiService.updateUserInfo(
            userInfo
        )

        val result = apiManager.execute {
            response
        }

        if(result is ApiResult.SuccessResult<*>){
            Logger2.log("updated user-info settings", "apps");
        }
    }
}
