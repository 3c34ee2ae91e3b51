/*
 * A base ViewModel holding one ApiResult state flow that starts at ResponseState(INITIALIZE),
 * which resetState restores. state is the same mutable flow, and both dispatchers are exposed for
 * subclasses.
 */
package app.common

import androidx.lifecycle.ViewModel
import app.filter.ApiResult
import app.state2.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

open class StateViewModel<T> : ViewModel() {
    val ioDispatcher = Dispatchers.IO
    val dispatcher = Dispatchers.Main


    open fun resetState() {
        mutableState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
    }

    val mutableState = MutableStateFlow<ApiResult<T>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val state = mutableState
}
