package app.core

/**
 * A generic callback interface.
 *
 * @param T The type of data returned on success.
 */
interface ResultCallback<T> {
    /**
     * Called when the operation succeeds.
     *
     * @param data The data returned by the operation.
     */
    fun onSuccess(data: T)

    /**
     * Called when the operation fails.
     *
     * @param error A message describing the error.
     */
    fun onError(error: String)
}
