/*
 * Sends search-result and load-time events to a TrackingManager that has to be injected first.
 * Both result kinds share one dedup memory.
 */
package app.search.tracking

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tracking.PageSiteGroup
import tracking.TrackingManager

/**
 * The search results screen's tracking: each search's result (or that it found nothing) once, and how
 * long its first page took. flush forgets what was tracked, so the next result is tracked again.
 */
class SearchTrackerImpl : SearchTracker {

    /**
     * lateinit: any tracking call before injectTrackingManager throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trackingManager: TrackingManager
    /**
     * Term and count of the last result event of either kind; null at first and after flush.
     */
    private var lastTracked: Pair<String, Int>? = null

    fun injectTrackingManager(trackingManager: TrackingManager) {
        this.trackingManager = trackingManager
    }

    fun trackLoadingTime(trackingLoadingTime: TrackingLoadingTime) {
        // The Double start time in epoch milliseconds is truncated to whole milliseconds.
        val startTime = trackingLoadingTime.startTime.toLong()
        // A start of 1000 with now at 1450 sends "450". The date is the start time in the default
        // time zone, formatted with Locale.ROOT so its digits are not localised.
        trackingManager.trackLoadTime(
            timeToLoad = (System.currentTimeMillis() - startTime).toString(),
            dateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(Date(startTime)),
            query = trackingLoadingTime.query,
            totalProducts = trackingLoadingTime.totalProducts.toString(),
        )
    }

    override fun trackSearchResult(searchTerm: String, searchResultCount: Int, actionOrigin: String) =
        track(PageSiteGroup.SearchResult, searchTerm, searchResultCount, actionOrigin)

    override fun trackNoSearchResult(searchTerm: String, searchResultCount: Int, actionOrigin: String) =
        track(PageSiteGroup.SearchNoResult, searchTerm, searchResultCount, actionOrigin)

    private fun track(siteGroup: PageSiteGroup, searchTerm: String, searchResultCount: Int, actionOrigin: String) {
        // Dedup ignores the site group. For example, trackNoSearchResult("shoes", 0) followed by
        // trackSearchResult("shoes", 0) sends only the first.
        if (lastTracked == searchTerm to searchResultCount) return
        lastTracked = searchTerm to searchResultCount
        // The site group name is passed as both the first and the fourth argument.
        trackingManager.trackSearchResult(
            siteGroup.pageSiteGroupName, searchTerm, searchResultCount, siteGroup.pageSiteGroupName, actionOrigin,
        )
    }

    fun flush() {
        lastTracked = null
    }
}
