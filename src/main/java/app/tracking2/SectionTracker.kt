/*
 * Reports app startup and main-tab changes to a TrackingManager. initTracking must run first,
 * since it fills the lateinit manager, preferences and app information, and any other call before
 * it throws UninitializedPropertyAccessException. trackStartup compares the current version name
 * with the one stored in preferences and, when they differ, reports the previous one and stores
 * the new. trackSection turns each tab into a page site group name and sends it through a
 * tab-specific tracking call, syncing session data first for wishlist and cart.
 */
package app.tracking2

import android.content.SharedPreferences
import app.core.ApplicationInformation
import app.navigation4.MainTab
import tracking.PageSiteGroup
import tracking.TrackingManager

interface SectionTracker {
    fun initTracking(trackingManager: TrackingManager, sharedPreferences: SharedPreferences, applicationInformation: ApplicationInformation)

    fun trackStartup()

    fun trackSection(currentSection: MainTab, onSyncSessionData: () -> Unit)
}

class SectionTrackerImpl : SectionTracker {
    private lateinit var trackingManager: TrackingManager
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var applicationInformation: ApplicationInformation

    /**
     * The when is exhaustive over MainTab, so a new tab fails compilation until it is mapped here.
     */
    private fun MainTab.toSectionName(): String {
        return when (this) {
            MainTab.NEWS -> PageSiteGroup.Home.pageSiteGroupName
            MainTab.SEARCH -> PageSiteGroup.SearchAndCategory.pageSiteGroupName
            MainTab.WISHLIST -> PageSiteGroup.WishlistPage.pageSiteGroupName
            MainTab.CART -> PageSiteGroup.Basket.pageSiteGroupName
            MainTab.ACCOUNT -> PageSiteGroup.AccountOverview.pageSiteGroupName
        }
    }

    override fun initTracking(
        trackingManager: TrackingManager,
        sharedPreferences: SharedPreferences,
        applicationInformation: ApplicationInformation
    ) {
        this.trackingManager = trackingManager
        this.sharedPreferences = sharedPreferences
        this.applicationInformation = applicationInformation
    }

    override fun trackStartup() {
        // A missing key yields an empty string, so a first run with a non-empty version name
        // counts as a change and reports an empty previous version.
        val lastRunVersion = sharedPreferences.getString("APP_VERSION_NAME", "") ?: ""
        if (applicationInformation.versionName != lastRunVersion) {
            trackingManager.trackVersion(lastRunVersion)
            sharedPreferences.edit().apply {
                putString("APP_VERSION_NAME", applicationInformation.versionName).commit()
                commit()
            }
        }
    }

    override fun trackSection(currentSection: MainTab, onSyncSessionData: () -> Unit) {
        when (currentSection) {
            MainTab.NEWS -> {
                trackingManager.trackSection(currentSection.toSectionName())
            }
            MainTab.SEARCH -> {
                trackingManager.trackSiteGroupChange(currentSection.toSectionName())
            }
            MainTab.WISHLIST -> {
                onSyncSessionData()
                trackingManager.trackSiteGroupSet(currentSection.toSectionName())
            }
            MainTab.CART -> {
                onSyncSessionData()
                trackingManager.trackTabSwitch(currentSection.toSectionName())
            }
            MainTab.ACCOUNT -> {
                trackingManager.trackSiteGroupEnter(currentSection.toSectionName())
            }
        }
    }


}
