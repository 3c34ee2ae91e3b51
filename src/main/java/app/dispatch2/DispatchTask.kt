package app.dispatch2

import androidx.activity.h_2
import com.evnevo.familykeeper.domain.models.DatabaseOperationResult
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import app.ui.adapter.ClickableListAdapter
import app.scheduling.CompletionSource
import app.transport.EventContext
import app.transport.TransportContext

/**
 * One Runnable serving two jobs picked by kind. The four slots are cast to different types in each
 * branch, so callers must pass them in the matching order.
 */
class DispatchTask(
    val target: Any?, val data: Any?, val listener: Any?, val extra: Any?, val kind: Int,
) : Runnable {
    override fun run() {
        // Kind 0 schedules a transport event. Every other value takes the list-update branch.
        if (kind == 0) {
            val runtime = target as TransportRuntime
            val context = data as TransportContext
            val tcs = listener as CompletionSource
            val event = extra as EventContext
            try {
                // An unregistered backend name is reported through tcs as an
                // IllegalArgumentException rather than thrown.
                val backend = runtime.backendRegistry[context.backendName]
                if (backend == null) {
                    val msg = String.format("Transport backend '%s' is not registered", context.backendName)
                    TransportRuntime.logger.warning(msg)
                    tcs.complete(IllegalArgumentException(msg))
                } else {
                    // Encoding runs here, so its failure reaches the catch. The send runs later on
                    // the executor, so success means only that the work was queued.
                    runtime.executor.execute(DispatchWork(runtime, context, backend.encode(event)))
                    tcs.complete(null)
                }
            } catch (e: Exception) {
                TransportRuntime.logger.warning("Error scheduling event ${e.message}")
                tcs.complete(e)
            }
        } else {
            val adapter = target as ClickableListAdapter
            val pos = data as DatabaseOperationResult
            val list = listener as List<*>
            val context = extra as ManageOffensiveKeywordActivity
            // After the removal, rows 0 to list.size are marked changed so the remaining items
            // rebind.
            adapter.notifyItemRemoved(pos.h)
            adapter.notifyItemRangeChanged(0, list.size)
            context.runOnUiThread(h_2(context, 18))
        }
    }
}
