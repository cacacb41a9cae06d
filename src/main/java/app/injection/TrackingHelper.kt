/*
 * Forwards logout and back events to a TrackingManager, which must be set through
 * setTrackingManager first or the lateinit access throws.
 */
package app.injection

import tracking.TrackingManager

class TrackingHelper {

    private lateinit var trackingManager: TrackingManager

    fun setTrackingManager(trackingManager: TrackingManager) {
        this.trackingManager = trackingManager
    }

    fun stopTracking() {
        trackingManager.trackLogout()
    }

    fun resumeTracking() {
        trackingManager.trackBack()
    }

}
