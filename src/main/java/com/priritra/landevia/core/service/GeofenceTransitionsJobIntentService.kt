/*
 * Receives geofence transition intents as queued background work, matches the first triggering
 * geofence against the application's configured geofences, and posts an enter or leave event on an
 * EventBus. The enqueue method queues the intent under a fixed job id. onHandleWork parses the
 * intent, sends errors to GeofenceErrorHandler for logging, and otherwise calls handleTransition,
 * which uses findMatchingGeofence. Transition types other than enter and exit produce no event,
 * and neither do ids absent from the configuration.
 */
package com.priritra.landevia.core.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.events.EventBus
import common.core.events.GeofenceTransitionEvent
import com.priritra.landevia.core.BaseApplication
import com.priritra.landevia.core.config.GeofenceConfiguration
import com.priritra.landevia.core.geofence.GeofenceErrorHandler
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
import com.google.android.gms.location.GeofencingEvent
import o.a.a_2

class GeofenceTransitionsJobIntentService : JobIntentService() {

  companion object {
    fun enqueue(context: Context, intent: Intent) {
      // JobIntentService expects every enqueue for this class to use the same job id, here 666.
      JobIntentService.enqueueWork(context, GeofenceTransitionsJobIntentService::class.java, 666, intent)
    }
  }

  override fun onCreate() {
    super.onCreate()
    a_2.e("Service created")
  }

  // Only the first triggering geofence is matched against the configured ones
  private fun findMatchingGeofence(geofences: List<Geofence>): GeofenceConfiguration? {
    // Reads index 0 directly, so the list must hold at least one geofence.
    val matchedGeofenceId = geofences[0].requestId
    val baseApplication = (application as BaseApplication)

    val configuredGeofences = baseApplication.configuration().geofences()
    println("($matchedGeofenceId) found geofences: $configuredGeofences")

    // Null when no configured id equals the request id; with duplicate ids the first configured
    // entry wins.
    return configuredGeofences.firstOrNull { it.id == matchedGeofenceId }
  }

  private fun handleTransition(geofencingEvent: GeofencingEvent) {
    a_2.a("Handling event type ${geofencingEvent.geofenceTransition}")

    val triggeredGeofences = geofencingEvent.triggeringGeofences
    val geofenceConfiguration = findMatchingGeofence(triggeredGeofences)
    // Evaluates to null for any other transition type, such as dwell, so nothing is posted.
    val transitionEvent = when (geofencingEvent.geofenceTransition) {
      GEOFENCE_TRANSITION_ENTER -> {
        a_2.a("entered: $geofenceConfiguration")
        geofenceConfiguration?.let {
          GeofenceTransitionEvent(geofenceConfiguration, GeofenceTransitionEvent.TransitionType.enter)
        }
      }
      GEOFENCE_TRANSITION_EXIT -> {
        a_2.a("left: $geofenceConfiguration")
        geofenceConfiguration?.let {
          GeofenceTransitionEvent(geofenceConfiguration, GeofenceTransitionEvent.TransitionType.leave)
        }
      }
      else -> null
    }

    transitionEvent?.let {
      EventBus().post(transitionEvent)
    }
  }

  override fun onHandleWork(intent: Intent) {
    val geofencingEvent = GeofencingEvent.fromIntent(intent)
    // On error the transition is not handled at all; the handler's return value is only logged.
    if (geofencingEvent.hasError()) {
      a_2.b(GeofenceErrorHandler.handleError(this, geofencingEvent.errorCode))
      return
    }

    handleTransition(geofencingEvent)
  }
}
