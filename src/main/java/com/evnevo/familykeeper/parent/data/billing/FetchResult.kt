/*
 * Holds a billing fetch outcome: either a body of type T or a ProductFetchError.
 */
package com.evnevo.familykeeper.parent.data.billing

sealed class FetchResult<out T> {
    data class Success<T>(val body: T) : FetchResult<T>()
    data class Failure<T>(val error: ProductFetchError) : FetchResult<T>()
}
