/*
 * Declares the analytics events the app can report, one method per event, with no bodies here, so
 * what each call does depends entirely on the implementing class. Most arguments are plain
 * strings. The enums BannerType, PageType, LinkType and PageSiteGroup from this package type the
 * banners, pages, links and site groups where they appear.
 */
package tracking

import com.priritra.landevia.core.session.model.SessionData

interface AnalyticsTracker {

    fun trackBirthdate(isBirthdateFilled: Boolean)

    fun trackGender(gender: String)

    fun trackVersion(versionName: String)

    fun trackSuccess(pageType: String, succeed: Boolean)

    /**
     * Takes the PageSiteGroup enum, whereas trackSection and most other site-group methods take
     * the group as a String.
     */
    fun trackOrigin(actionOrigin: String, pageType: PageSiteGroup)

    fun trackPoints(destinationUrl: String, points: String)

    fun trackStartup()

    fun trackQuit()

    fun trackFocus()

    /**
     * All four values, including the load time and product count, arrive as Strings, so any
     * formatting happens at the caller.
     */
    fun trackLoadTime(timeToLoad: String, dateTime: String, query: String, totalProducts: String)

    /**
     * userId is nullable, so an implementation must handle calls made without a user.
     */
    fun trackUserId(userId: String?)

    fun trackScreen(screenName: String, categoryId: String, productCount: String, contentGroup: String)

    fun trackPageType(pageType: String)

    fun trackPageTypeName(pageType: String)

    fun trackSiteGroup(pageSitegroup: String?)

    fun trackSiteGroupName(pagesiteGroupname: String?)

    fun trackGenderSection(gender: String, pageSection: String)

    fun trackSearch(searchTerm: String?, actionOrigin: String)

    fun trackBannerClose(bannerType: BannerType)

    /**
     * Both parameters have defaults, so a bare trackDeepLink() reports PageType.NOT_DEFINED with
     * an empty map. An overriding implementation inherits these defaults and cannot redeclare
     * them.
     */
    fun trackDeepLink(
        pageType: PageType = PageType.NOT_DEFINED,
        parameters: Map<String, String> = emptyMap()
    )

    fun trackSessionStart()

    fun trackTeaserDetail(
        section: String?,
        teaserName: String?,
        destination: String?,
        position: String?,
        version: String,
        teaserType: String
    )

    fun trackElementClick(elementText: String, destination: String)

    fun trackTeaser(
        section: String?,
        positions: String,
        teaserTypes: String,
        eventDetails: String
    )

    fun trackSearchResult(
        pageSiteGroup: String,
        searchTerm: String,
        searchResultCount: Int,
        searchType: String,
        actionOrigin: String
    )

    fun trackBannerView(bannerType: BannerType)

    /**
     * destination defaults to null, so callers can omit it, and implementations must accept a
     * missing destination.
     */
    fun trackBannerClick(pageSiteGroup: String, bannerType: BannerType, destination: String? = null)

    fun trackBannerGroup(pageSiteGroup: String, bannerType: BannerType)

    fun trackBannerShow(bannerType: BannerType)

    /**
     * membershipId may be null, while destinationUrl may not.
     */
    fun trackMemberStatus(pageSiteGroup: String, memberStatus: String, membershipId: String?, destinationUrl: String)

    /**
     * Takes newsletterSubscriber as a Boolean, whereas trackRegistration takes the same-named
     * value as a String.
     */
    fun trackMembership(
        actionOrigin: String,
        customerNumber: String,
        customerEmailEncoded: String,
        membershipId: String,
        membershipTermsAccepted: Boolean,
        newsletterSubscriber: Boolean,
        pageSiteGroup: PageSiteGroup
    )

    fun trackRegistration(
        customerNumber: String,
        customerEmailEncoded: String,
        membershipId: String,
        membershipTermsAccepted: Boolean,
        newsletterSubscriber: String,
        pageSiteGroup: PageSiteGroup
    )

    fun trackPageAction(pageType: PageType)

    fun trackMenuOpen()

    fun trackOverlayClose()

    fun trackClearUser()

    fun trackSkip()

    fun trackFilterApply()

    fun trackScrollEnd()

    fun trackExit()

    fun trackTabSwitch(pageSiteGroup: String)

    fun trackSiteGroupChange(pageSiteGroup: String)

    fun trackPageLinkClick(pageType: PageType, linkType: LinkType)

    fun trackPageOpen(pageType: PageType)

    fun trackAccountOpen()

    fun trackOverlayOpen()

    fun trackPageLink(pageType: String, linkType: LinkType)

    fun trackLayoutReady()

    fun trackSection(pageSiteGroup: String)

    fun trackSiteGroupSet(pageSiteGroup: String)

    fun trackSessionData(sessionData: SessionData)

    fun trackSiteGroupEnter(pageSiteGroup: String)

    fun trackPageReady()

    fun trackDestination(pageSiteGroup: String, elementText: String, destinationUrl: String)

    fun trackLink(pageType: PageType, linkType: LinkType)
}
