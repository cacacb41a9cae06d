/*
 * Reports a successful order through the tracking repository as background work, logging the
 * outcome and requesting a retry on exceptions.
 */
package com.landevia.feature.checkout.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import tracking.TrackingRepository
import logging.ErrorLogger

class TrackOrderSuccessWorkManager(
    appContext: Context,
    params: WorkerParameters,
    private val trackingRepository: TrackingRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so counts 0 to 5 run and the seventh run fails without
        // calling the repository.
        if (runAttemptCount > 5) {
            return Result.failure()
        }
        return try {
            trackingRepository.trackOrderSuccess()
            ErrorLogger.log("TrackOrderSuccess submitted")
            Result.success()
        } catch (e: Exception) {
            ErrorLogger.log("TrackOrderSuccess exception: $e.")
            Result.retry()
        }
    }
}
