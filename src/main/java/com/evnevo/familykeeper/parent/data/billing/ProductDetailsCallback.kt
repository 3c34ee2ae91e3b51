/*
 * Turns a billing client product details callback into a resumed coroutine. The stored
 * continuation gets a FetchResult chosen by the response code. It is either a success with a
 * non-empty list or a ProductFetchError, and every branch resumes with Result.success, so no
 * exception reaches the caller this way.
 */
package com.evnevo.familykeeper.parent.data.billing

import app.logging.logDebug
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.coroutines.Continuation

class ProductDetailsCallback(
    continuation: Continuation<FetchResult<List<ProductDetails>>>
) : ProductDetailsResponseListener {

    /**
     * Each call to onProductDetailsResponse resumes this continuation once.
     */
    val continuation: Continuation<FetchResult<List<ProductDetails>>> = continuation

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        val responseCode = billingResult.responseCode
        val message = billingResult.debugMessage
        "Product details request response: $responseCode, message: $message, productDetailsList: $productDetailsList".logDebug(
            tag = "BILLING"
        )
        // For example, 0 with a list gives Success, while 0 with an empty list, -2 or 4 gives
        // ItemUnavailable. Codes 2 and 3 give BillingUnavailable, and any unlisted code, such as
        // 8, gives UnknownError.
        when (responseCode) {
            0 -> {
                if (productDetailsList.isNotEmpty()) {
                    continuation.resumeWith(Result.success(FetchResult.Success(productDetailsList)))
                } else {
                    continuation.resumeWith(Result.success(FetchResult.Failure(ProductFetchError.ItemUnavailable)))
                }
            }
            -1 -> continuation.resumeWith(Result.success(FetchResult.Failure(ProductFetchError.ServiceDisconnected)))
            1 -> continuation.resumeWith(Result.success(FetchResult.Failure(ProductFetchError.UserCanceled)))
            2, 3 -> continuation.resumeWith(Result.success(FetchResult.Failure(ProductFetchError.BillingUnavailable)))
            5, 6 -> continuation.resumeWith(Result.success(FetchResult.Failure(ProductFetchError.DeveloperError)))
            7 -> continuation.resumeWith(Result.success(FetchResult.Failure(ProductFetchError.ItemAlreadyOwned)))
            -2, 4 -> continuation.resumeWith(Result.success(FetchResult.Failure(ProductFetchError.ItemUnavailable)))
            else -> continuation.resumeWith(Result.success(FetchResult.Failure(ProductFetchError.UnknownError)))
        }
    }
}
