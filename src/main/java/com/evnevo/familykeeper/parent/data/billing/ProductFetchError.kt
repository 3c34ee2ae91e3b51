/*
 * Lists the kinds of billing fetch failure as singleton objects, so callers can match them in a
 * when without an else branch.
 */
package com.evnevo.familykeeper.parent.data.billing

sealed class ProductFetchError {
    object BillingUnavailable : ProductFetchError()
    object DeveloperError : ProductFetchError()
    object ItemAlreadyOwned : ProductFetchError()
    object ItemUnavailable : ProductFetchError()
    object ServiceDisconnected : ProductFetchError()
    object UnknownError : ProductFetchError()
    object UserCanceled : ProductFetchError()
}
