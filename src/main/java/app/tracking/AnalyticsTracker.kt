/*
 * Forwards category analytics to a TrackingManager. setTrackingManager must be called before any
 * track method, or the lateinit field throws UninitializedPropertyAccessException.
 */
package app.tracking

import tracking.PageSiteGroup
import tracking.TrackingManager

class AnalyticsTracker {
    private lateinit var trackingManager: TrackingManager

    fun setTrackingManager(trackingManager: TrackingManager) {
        this.trackingManager = trackingManager
    }

    fun trackElementClick(elementText: String, destinationUrl: String) {
        trackingManager.trackDestination(
            tracking.PageSiteGroup.Category.pageSiteGroupName,
            elementText,
            destinationUrl
        )
    }

    fun trackCategoryView() {
        trackingManager.trackSiteGroup("Category")
    }

    fun trackScreenView(screenViewData: PopFetchEvent, contentGroup: String) {
        // Spaces in the screen name become hyphens, so "Summer Sale" is sent as "Summer-Sale".
        trackingManager.trackScreen(
            screenViewData.screenName.replace(" ", "-"),
            screenViewData.categoryId,
            screenViewData.productCount,
            contentGroup
        )
    }

    companion object {
        const val DEFAULT_CATEGORY_DEPTH = 8
    }
}
