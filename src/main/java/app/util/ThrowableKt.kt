package app.util

import com.evnevo.familykeeper.domain.models.ExceptionResponse

/**
 * The body of an ExceptionResult for this throwable: its message, or null so that the generic
 * error text is shown.
 */
fun Throwable.toApiError(): ExceptionResponse = ExceptionResponse(message)

@JvmName("toApiErrorOf")
fun toApiError(error: Throwable): ExceptionResponse = error.toApiError()
