package errors

import com.evnevo.familykeeper.domain.models.ExceptionResponse

/**
 * Turns an exception caught around a request into the body the app reports for it.
 */
object ErrorParser {

    fun parse(e: Exception): ExceptionResponse = ExceptionResponse(e.message)
}
