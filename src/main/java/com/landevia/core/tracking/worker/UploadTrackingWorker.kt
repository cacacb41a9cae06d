/*
 * Uploads a tracking payload in the background: doWork reads it from the input data, passes it to
 * the repository, and turns the outcome into a WorkManager result.
 */
package com.landevia.core.tracking.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import tracking.TrackingRepository

/**
 * WorkManager Worker for uploading tracking data.
 * Uses [CoroutineWorker] to support suspending functions.
 */
class UploadTrackingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val trackingRepository: TrackingRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Give up after too many attempts
        if (runAttemptCount > 5) {
            return Result.failure()
        }
        return try {
            val payloadData = inputData.getString("payload_data_key")
            // A missing payload fails at once and is never retried.
            val payload = payloadData ?: return Result.failure()

            trackingRepository.upload(payload)

            Result.success()
        } catch (e: Exception) {
            // Any exception from upload asks for a retry, bounded by the attempt check above.
            Result.retry()
        }
    }
}
