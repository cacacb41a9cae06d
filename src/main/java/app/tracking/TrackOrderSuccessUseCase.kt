package app.tracking

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.landevia.feature.checkout.worker.TrackOrderSuccessWorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Reports a placed order to the shop's server: the order-success worker runs through WorkManager,
 * which retries it while the server cannot be reached.
 */
class TrackOrderSuccessUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    fun trackOrderSuccess() {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<TrackOrderSuccessWorkManager>().build())
    }
}
