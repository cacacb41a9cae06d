/*
 * Re-registers every configured geofence with the application's geofence manager whenever work
 * arrives under job id 667, ignoring the intent's contents. The registration result is subscribed
 * with two consumer objects that only log success or failure.
 */
package com.priritra.landevia.core.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.priritra.landevia.core.BaseApplication

class LandeviaBootJobService : JobIntentService() {
  companion object {
    fun enqueue(context: Context, intent: Intent) {
      JobIntentService.enqueueWork(context, LandeviaBootJobService::class.java, 667, intent)
    }
  }

  private fun reinitializeGeofences() {
    val geofences = (application as BaseApplication).configuration().geofences()

    (application as BaseApplication).geofenceManager()
        .registerGeofences(geofences)
        .subscribe(ReinitSuccessConsumer, ReinitFailureConsumer)
  }

  override fun onHandleWork(intent: Intent) = reinitializeGeofences()
}
