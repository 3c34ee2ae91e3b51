package app.filter

import app.state2.LoadState
import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.domain.models.ExceptionResponse

/**
 * Outcome of a backend request as the screens observe it: the parsed body, the error body the
 * server sent, a request that failed before a response arrived, or only a load state.
 */
sealed class ApiResult<out T> {

    /** The server answered with a 2xx status and this body. */
    data class SuccessResult<out T>(val body: T) : ApiResult<T>()

    /** The server answered with an error status; body is its parsed error payload. */
    data class FailureResult<out T>(val body: ErrorResponse) : ApiResult<T>()

    /** No usable response, e.g. offline or the call threw. */
    data class ExceptionResult<out T>(val body: ExceptionResponse) : ApiResult<T>()

    /** Progress of a request with no payload yet. */
    data class ResponseState<out T>(val uiStates: LoadState) : ApiResult<T>()
}
