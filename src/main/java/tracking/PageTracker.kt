/*
 * Declares page-level tracking events such as page load, open and exit, errors, login, basket,
 * campaign and navigation actions. There are no bodies here, so results depend on the
 * implementation.
 */
package tracking

import tracking.basket.TrackingBasketViewModel

interface PageTracker {
    fun trackStep(stepName: String, position: Int, pageType: PageType)

    fun trackPage(pageType: PageType)

    fun trackError(displayErrorMessage: String, errorCode: String)

    fun trackPageExit(pageType: PageType)

    fun trackBasket()

    /**
     * Receives a whole TrackingBasketViewModel instead of separate string fields.
     */
    fun trackModel(model: TrackingBasketViewModel)

    fun trackCountryChange(previousCountry: String)

    fun trackLogout()

    fun trackLogin()

    fun trackCampaign(campaignId: String)

    fun trackCheckoutStart()

    fun trackSearchOpen()

    fun trackSave()

    fun trackCancel()

    fun trackRequest(url: String, parameters: Map<String, String>)

    fun trackBack()

    fun trackInit()

    fun trackNavigation()

    fun trackLanguageChange(previousLanguage: String)

    /**
     * Works like trackError but also takes a site group, which callers may pass as null.
     */
    fun trackErrorWithGroup(displayErrorMessage: String, errorCode: String, pageSiteGroup: String?)

    fun trackPageLoad(pageType: PageType)

    fun trackLoginState(isLoggedIn: Boolean)

    fun trackCustomer(customerID: String, pageType: PageType)

    fun trackNewsletter(newsletterId: String)

    fun trackWishlist()

    fun trackCampaignClick(campaignId: String)

    fun trackProductView()

    fun trackSessionEnd()
}
