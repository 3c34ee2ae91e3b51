package app.state2

import android.view.View

/**
 * Progress of a request, carried by ApiResult.ResponseState. Some collectors switch on the
 * ordinal, so the declaration order is part of the contract: INITIALIZE 0, LOADING 1, then the
 * finished states.
 *
 * state is 0 while the request is still in progress and 1 once it has finished; visibility is the
 * matching visibility of a progress spinner.
 */
enum class LoadState(val state: Int, val visibility: Int) {
    INITIALIZE(0, View.VISIBLE),
    LOADING(0, View.VISIBLE),
    EMPTY(1, View.GONE),
    ERROR(1, View.GONE),
    SUCCESS(1, View.GONE),
    COMPLETE(1, View.GONE)
}
