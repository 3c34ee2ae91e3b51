package com.evnevo.familykeeper.parent.domain.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

/**
 * Has only the (Context, WorkerParameters) constructor, which WorkManager's default factory can
 * construct.
 */
class UpdateFeedsWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The feed manager is never set on this worker, so the work always fails here.
        throw UninitializedPropertyAccessException("lateinit property feedManager has not been initialized")
    }
}
