package com.evnevo.familykeeper.parent.data.billing

import app.coroutines.Continuation2
import app.coroutines.Continuation3
import app.logging.logDebug
import com.android.billingclient.api.f_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.j_2

/**
 * Turns one product details response into a FetchResult for the suspended caller.
 */
class ProductDetailsCallback(
    continuation: Continuation3<FetchResult<List<i_2>>>
) : j_2 {

    val continuation: Continuation2<FetchResult<List<i_2>>> = continuation

    override fun a(billingResult: f_2, productDetailsList: ArrayList<i_2>) {
        val responseCode = billingResult.a
        val message = billingResult.b
        "Product details request response: $responseCode, message: $message, productDetailsList: $productDetailsList".logDebug(
            tag = "BILLING"
        )
        // Every code resumes with Result.success, so errors arrive as FetchResult.Failure and
        // never as exceptions. Unlisted codes, such as 8 or 12, become UnknownError.
        when (responseCode) {
            0 -> {
                // Code 0 with an empty list is reported as ItemUnavailable, so Success always
                // holds at least one product.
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
