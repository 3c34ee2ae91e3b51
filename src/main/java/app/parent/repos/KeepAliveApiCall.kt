/*
 * Collects the keep-alive flow, printing upstream errors and handing each emitted value to
 * KeepAliveCollector.
 */
package app.parent.repos

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class KeepAliveApiCall(private val repository: ParentKeepAliveRepository) {
    suspend fun run() {
        repository.keepAlive()
            .catch { e -> e.printStackTrace() }
            .collect(KeepAliveCollector(repository))
    }
}
