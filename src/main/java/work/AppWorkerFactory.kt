package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.landevia.core.tracking.worker.UploadTrackingWorker
import com.landevia.feature.checkout.worker.TrackOrderSuccessWorkManager
import javax.inject.Inject
import tracking.TrackingRepository

/**
 * Creates the app's workers with what they need from the injection graph. Workers it does not know
 * are left to WorkManager's default factory.
 */
class AppWorkerFactory @Inject constructor(
    private val trackingRepository: TrackingRepository
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        UploadTrackingWorker::class.java.name ->
            UploadTrackingWorker(appContext, workerParameters, trackingRepository)
        TrackOrderSuccessWorkManager::class.java.name ->
            TrackOrderSuccessWorkManager(appContext, workerParameters, trackingRepository)
        else -> null
    }
}
