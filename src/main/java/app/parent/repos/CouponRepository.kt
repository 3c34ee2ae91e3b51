/*
 * Checks a coupon code for a given product through the remote config service. checkCoupon puts the
 * code and product id into a CouponCheckRequest and sends it with the ConfigApiService that
 * apiManager supplies. It returns the reply as the ApiResult that apiManager.safeApiCall gives
 * back.
 */
package app.parent.repos

import app.base.BaseRepository
import app.core.AppStorage
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import app.request.CouponCheckRequest
import com.evnevo.familykeeper.parent.data.remote.ConfigApiService
import com.evnevo.familykeeper.parent.data.responses.CouponCheckResponse
import javax.inject.Inject

class CouponRepository @Inject constructor(
    private val apiManager: ApiManager,
    private val sessionStore: AppStorage?
) : BaseRepository() {

    suspend fun checkCoupon(code: String, productId: String): ApiResult<CouponCheckResponse> {
        // The service is looked up from apiManager on each call rather than kept in a field.
        val service = apiManager.getService(ConfigApiService::class.java)
        val body = CouponCheckRequest(code, productId)
        val response = service.couponCheck(body)
        return apiManager.safeApiCall { response }
    }
}
