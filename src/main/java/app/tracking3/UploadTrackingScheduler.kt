/*
 * Schedules a one-off background upload through WorkManager for each recorded decision and passes
 * the decision id to UploadTrackingWorker as input data.
 */
package app.tracking3

import android.app.Activity
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.landevia.core.tracking.worker.UploadTrackingWorker
import tracking.CookieConsentTracker
import tracking.DecisionTracker
import java.util.concurrent.TimeUnit

class UploadTrackingScheduler(private val appContext: Context) : CookieConsentTracker,
    DecisionTracker {
    private fun enqueueUpload(inputData: Data) {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // The work starts only once the device has a network connection. If the work is retried,
        // the delays start at 30 minutes and grow exponentially between attempts.
        val request = OneTimeWorkRequestBuilder<UploadTrackingWorker>().setInputData(inputData).setConstraints(constraints).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.MINUTES).build()
        WorkManager.getInstance(appContext).enqueue(request)
    }

    override fun trackDecision(decisionId: String) {
        // Each call enqueues a separate request. Calls with the same id are not merged, so every
        // decision gets its own upload.
        enqueueUpload(
            workDataOf("payload_data_key" to decisionId),
        )
    }

    override fun trackConsentChange(activity: Activity, enabled: Boolean) {}
}
