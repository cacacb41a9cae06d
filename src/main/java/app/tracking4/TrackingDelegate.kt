/*
 * Forwards tracking calls to a tracking manager that must be set through setTrackingManager before
 * any track or flush call.
 */
package app.tracking4

import tracking.TrackingManager

class TrackingDelegate {
    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var trackingManager: TrackingManager

    fun setTrackingManager(trackingManager: TrackingManager) { this.trackingManager = trackingManager }

    fun trackPageSitegroup(pageSitegroup: String?) {
        trackingManager.trackSiteGroup(pageSitegroup)
    }

    fun flush() {
        trackingManager.trackAccountOpen()
    }
}
