package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Builds the app's workers with their dependencies. Each worker class name maps to a factory that
 * creates one instance per request; for a class with no factory this returns null, so WorkManager
 * falls back to its default reflection-based creation.
 */
class AppWorkerFactory(
    private val workerFactories: Map<String, Provider<out WorkerAssistedFactory<out ListenableWorker>>>
) : WorkerFactory() {

    /**
     * Creates one worker of a given class from the context and the parameters WorkManager passes.
     */
    fun interface WorkerAssistedFactory<T : ListenableWorker> {
        fun create(appContext: Context, parameters: WorkerParameters): T
    }

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val factoryProvider = workerFactories[workerClassName] ?: return null
        return factoryProvider.get().create(appContext, workerParameters)
    }
}
