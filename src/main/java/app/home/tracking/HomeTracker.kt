/*
 * Turns home-screen events into TrackingManager calls, filling in page names, section names and
 * formatted positions. setTrackingManager must run first, since every method reads the lateinit
 * field. Integer sections index GenderCategory.entries directly, while position indexes are
 * matched against each entry's position and fall back to Other.
 */
package app.home.tracking

import app.home.widget.GenderCategory
import app.home.widget.WidgetEntry
import app.home.widget.widgetTypeName
import tracking.BannerType
import tracking.PageSiteGroup
import tracking.TrackingManager
import java.util.Locale

class HomeTracker {
    /**
     * Unset until setTrackingManager runs; any tracking call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trackingManager: TrackingManager

    fun setTrackingManager(trackingManager: TrackingManager) {
        this.trackingManager = trackingManager
    }

    fun trackInfoBannerClick(destination: String?) =
        trackingManager.trackBannerClick(
            PageSiteGroup.Home.pageSiteGroupName,
            BannerType.INFO_BANNER,
            destination
        )

    fun trackInfoBannerDismiss() =
        trackingManager.trackBannerGroup(PageSiteGroup.Home.pageSiteGroupName, BannerType.INFO_BANNER)

    /**
     * section indexes GenderCategory.entries directly, so a value outside its range throws;
     * position is zero-based and sent one-based, so 0 becomes "1".
     */
    fun trackCategoryClick(section: Int, teaserName: String?, categoryLink: String?, position: Int) =
        trackingManager.trackTeaserDetail(
            GenderCategory.entries[section].name.lowercase(),
            teaserName,
            categoryLink,
            "${position + 1}",
            "2",
            "category"
        )

    /**
     * Looks up the category whose position equals positionIndex rather than indexing entries, and
     * falls back to Other when none matches.
     */
    fun trackSectionClick(positionIndex: Int) {
        trackingManager.trackSection(
            GenderCategory.entries.firstOrNull {
                it.position == positionIndex
            }?.name ?: GenderCategory.Other.name
        )
    }

    fun trackGenderSelection(gender: String, positionIndex: Int) {
        trackingManager.trackGenderSection(
            gender,
            GenderCategory.entries.firstOrNull {
                it.position == positionIndex
            }?.name ?: GenderCategory.Other.name
        )
    }

    fun trackDecision(decisionId: String) {
        trackingManager.trackDecision(decisionId)
    }

    fun trackScreenGroup(screenGroup: String) {
        // Call track for screen group
        trackingManager.trackSiteGroup(screenGroup)
    }

    fun trackMembership(
        membershipAccepted: Boolean,
        membershipId: String?,
        isLoggedIn: Boolean,
        country: String,
        language: String
    ) {
        // Logged-out users are "not set" whatever membershipAccepted says; logged-in users are
        // "member" or "non-member".
        val membershipStatus =
            if (isLoggedIn) {
                when {
                    membershipAccepted -> "member"
                    else -> "non-member"
                }
            } else {
                "not set"
            }

        trackingManager.trackMemberStatus(
            "Home",
            membershipStatus,
            when {
                // The membership id is sent only for logged-in users.
                isLoggedIn -> membershipId
                else -> null
            },
            when {
                // For country "de" and language "en" this yields "app.de.en.membership" when
                // logged in, else "app.de.en.login".
                isLoggedIn -> "app.$country.$language.membership"
                else -> "app.$country.$language.login"
            }
        )
    }

    fun trackImageClick(
        section: Int,
        teaserName: String,
        destinationUrl: String,
        position: String,
        teaserType: String
    ) {
        trackingManager.trackTeaserDetail(
            GenderCategory.entries[section].name.lowercase(Locale.getDefault()),
            teaserName,
            destinationUrl,
            position.replace("[", "").replace("]", ""),
            "2",
            "image"
        )
    }

    fun trackTeaserImpressions(
        section: Int,
        positions: List<Int>,
        types: List<WidgetEntry>
    ) {
        val genderName = GenderCategory.entries[section].name
        val genderFormatted = genderName.lowercase(Locale.getDefault())
        // List toString plus stripFormatting gives a comma-joined string, so [0, 2, 5] becomes
        // "0,2,5".
        val positionsRx = "$positions"
            .stripFormatting()
        val widgetTypeNames = types.map { it.widgetTypeName }
        val widgetFormatName = "$widgetTypeNames".stripFormatting()
        // Same names with "_v2" appended, so entries named banner and grid would give
        // "banner_v2,grid_v2".
        val widgetTypeNamesV2 = types.map { it.widgetTypeName + "_v2" }
        val widgetVersion = "$widgetTypeNamesV2".stripFormatting()
        trackingManager.trackTeaser(
            genderFormatted,
            positionsRx,
            widgetFormatName,
            widgetVersion
        )
    }

    fun clearTracking() {
        trackingManager.trackClearUser()
    }

    fun trackScreenView() =
        trackingManager.trackScreen(PageSiteGroup.Home.pageSiteGroupName, "", "", PageSiteGroup.Home.pageSiteGroupName)

    /**
     * Removes every bracket and space, including spaces inside list elements, not just those added
     * by list formatting.
     */
    private fun String.stripFormatting() =
        replace("[", "")
            .replace("]", "")
            .replace(" ", "")
}
