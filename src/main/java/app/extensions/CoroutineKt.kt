/*
 * Holds a process-wide coroutine scope on the main dispatcher, plus helpers that launch work
 * either there or against a LifecycleOwner. Launches in the application scope log uncaught
 * failures through their own handler. The lifecycle helpers restart the block each time the given
 * state is reached and cancel it when the lifecycle drops below that state.
 */
package app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.logging.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A supervisor job means that one failed child leaves the scope and its other children running, so
 * later launches still work.
 */
private val job = SupervisorJob()
private val dispatcher = Dispatchers.Main

val applicationScope = CoroutineScope(dispatcher + job)

val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    Logger.error("Coroutine exception", "LIFECYCLE", exception)
}

fun launchInApplicationScope(
    block: suspend CoroutineScope.() -> Unit
) {
    val appExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.error("Application level coroutine Exception", "LIFECYCLE", throwable)
    }
    applicationScope.launch(appExceptionHandler) {
        block()
    }
}

fun LifecycleOwner.launchRepeatOnLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launchWhenCreated {
        // This suspends until the lifecycle is destroyed. The block is cancelled below the given
        // state and started again on each return to it.
        lifecycle.repeatOnLifecycle(state) {
            block()
        }
    }
}

@JvmName("launchRepeatOnLifecycleOf")
fun launchRepeatOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) = lifecycleOwner.launchRepeatOnLifecycle(state, block)

fun LifecycleOwner.launchWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    launchRepeatOnLifecycle(Lifecycle.State.STARTED, block)
}
