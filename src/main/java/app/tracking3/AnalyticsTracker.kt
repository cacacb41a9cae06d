/*
 * Sends the app's tracking calls to Firebase Analytics. Most track methods build a map of string
 * parameters and pass it to logEvent or logScreenView. Those two merge in shared fields through
 * withCommonParams, copy the result into a Bundle and log it. trackConsentList sets the shared
 * consent state: trackingEnabled, marketingEnabled and consentString. That state decides whether
 * user identifiers and customer fields are attached, so events logged before the first consent
 * call carry no identifiers and a null consent_string. trackNewsletter and trackCampaignClick save
 * an open time and id in SharedPreferences, which the attribution getters read back on every later
 * event.
 */
package app.tracking3

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import app.core.ApplicationInformation
import com.adjust.sdk.Adjust
import com.landevia.core.tracking.data.models.CookieConsentModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.session.model.SessionData
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.google.firebase.analytics.FirebaseAnalytics.Event
import com.google.firebase.analytics.FirebaseAnalytics.Param
import session.SessionHolder
import tracking.BannerType
import tracking.CookieConsentTracker
import tracking.LinkType
import tracking.PageSiteGroup
import tracking.PageTracker
import tracking.PageType
import tracking.basket.TrackingBasketViewModel
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Consent flags are kept on the instance, so consent and tracking calls must reach the same
 * AnalyticsTracker object for the gating to apply.
 */
class AnalyticsTracker(
    private val context: Context,
    private val configManager: ConfigurationManager,
    private val sharedPreferences: SharedPreferences,
    private val applicationInformation: ApplicationInformation,
    private val session: SessionHolder
) : CookieConsentTracker,
    PageTracker,
    tracking.AnalyticsTracker {

    /**
     * Only trackConsentList sets this flag. It gates trackUserId, setUserProperty,
     * syncUserIdentifiers, the customer fields in trackSessionData and trackEvent, and
     * customerEmailEncoded in withCommonParams. It starts false, so nothing identifying is sent
     * until consent arrives.
     */
    private var trackingEnabled = false
    /**
     * Within this class it is read only in trackConsentList, where it picks the status for the
     * three ad consent types.
     */
    private var marketingEnabled = false

    /**
     * Holds the comma-joined ids of the set cookies and is sent as consent_string by
     * withCommonParams. It stays null until trackConsentList runs.
     */
    private var consentString: String? = null

    override fun trackTeaser(
        section: String?,
        positions: String,
        teaserTypes: String,
        eventDetails: String
    ) {
        // section may be null, and logEvent keeps null values as bundle entries, unlike
        // logScreenView, which drops them.
        logEvent("teaser_loaded", mutableMapOf(
            "pagetype" to "home",
            "pagesection" to section,
            "teaser_type" to teaserTypes,
            "position" to positions,
            "event_details" to eventDetails
        ), PageSiteGroup.Home.pageSiteGroupName)
    }

    override fun trackError(displayErrorMessage: String, errorCode: String) {
        // The message is capped at 100 characters by truncate, so a 150-character text is sent as
        // its first 97 characters plus "...".
        logEvent("error_message", mutableMapOf(
            "displayed_error_message" to truncate(displayErrorMessage),
            "error_code" to errorCode
        ))
    }

    override fun trackStep(stepName: String, position: Int, pageType: PageType) {
        // The step is sent one higher than the given position, so position 0 becomes screen_step
        // "1".
        logEvent(
            stepName,
            mutableMapOf("screen_step" to (position + 1).toString()),
            pageType.typeName
        )
    }

    override fun trackErrorWithGroup(
        displayErrorMessage: String,
        errorCode: String,
        pageSiteGroup: String?,
    ) {
        // Sends the same two fields as trackError under the event name login_failed, with the
        // caller's site group, which may be null.
        logEvent("login_failed", mutableMapOf(
            "displayed_error_message" to truncate(displayErrorMessage),
            "error_code" to errorCode
        ), pageSiteGroup)
    }

    override fun trackPage(pageType: PageType) {
        // defaultParams builds a new empty map on each access, so only the common parameters are
        // sent here.
        logEvent("shop_now_click", defaultParams, pageType.typeName)
    }

    fun trackNewUpdate() {
        logScreenView("newupdate", PageSiteGroup.Home.pageSiteGroupName)
    }

    override fun trackSection(pageSiteGroup: String) {
        logEvent("homeTab_click", pageSiteGroup = pageSiteGroup)
    }

    override fun trackDeepLink(pageType: PageType, parameters: Map<String, String>) {
        // Only the page type's typeName is sent, as page_sitegroup.
        logEvent("deepLinkBtn_click", pageSiteGroup = pageType.typeName)
    }

    override fun trackNavigation() {
        logEvent("filter_click", defaultParams)
    }

    override fun trackFocus() {
        // No site group is passed, so withCommonParams sets page_sitegroup to null for this event.
        logEvent("regis_birth_date", mutableMapOf("pagetype" to "AccountRegister"))
    }

    override fun trackPageExit(pageType: PageType) {
        logEvent("send_new_password", defaultParams)
    }

    override fun trackWishlist() {
        logScreenView("search", PageSiteGroup.Search.pageSiteGroupName)
    }

    override fun trackBack() {
        logScreenView("contact", PageSiteGroup.Legal.pageSiteGroupName)
    }

    override fun trackMenuOpen() {
        logScreenView("login", "Login")
    }

    override fun trackPoints(destinationUrl: String, points:String){
        // The points value travels in event_details next to the destination URL.
        logEvent("view_rewards", mutableMapOf("event_details" to points, "destination_url" to destinationUrl), PageSiteGroup.AccountOverview.pageSiteGroupName)
    }

    override fun trackCancel() {
        logEvent("go_to_settings", defaultParams, "AccountOverview")
    }

    override fun trackBirthdate(isBirthdateFilled: Boolean) {
        // The filled state is sent in element_text, while event_details keeps a fixed text.
        val eventDetails = if (isBirthdateFilled) "birthday filled" else "birthday unfilled"
        logEvent("newsletter_subscribed", mutableMapOf(
            "page_sitegroup" to "AccountOverview",
            "modal_name" to BannerType.NEWSLETTER_SUBSCRIPTION_BANNER.bannerName,
            "event_details" to "newsletter_checkbox_checked",
            "element_text" to eventDetails))
    }

    fun trackBirthdateUpdate() {
        logEvent("button_click", mutableMapOf(
            "page_sitegroup" to "AccountOverview",
            "modal_name" to BannerType.BIRTHDATE_BANNER.bannerName,
            "button_name" to "birthday update",
            "element_text" to "Surprise me"
        ))
    }

    override fun trackAccountOpen() {
        logScreenView("search-and-category", PageSiteGroup.SearchAndCategory.pageSiteGroupName)
    }

    override fun trackTabSwitch(pageSiteGroup: String) {
        logEvent("basketTab_click", pageSiteGroup = pageSiteGroup)
    }

    override fun trackSiteGroupChange(pageSiteGroup: String) {
        logEvent("productsTab_click", pageSiteGroup = pageSiteGroup)
    }

    override fun trackSiteGroupSet(pageSiteGroup: String) {
        logEvent("wishlistTab_click", pageSiteGroup = pageSiteGroup)
    }

    override fun trackSiteGroupEnter(pageSiteGroup: String) {
        logEvent("myAccountTab_click", pageSiteGroup = pageSiteGroup)
    }

    override fun trackQuit() {
        logEvent("button_click", mutableMapOf(
            "page_sitegroup" to "AccountRegister",
            "event_details" to "birthdate_empty",
            "button_title" to "skip"
        ))
    }

    override fun trackSkip() {
        logEvent("share_button_clicked", pageSiteGroup = PageSiteGroup.Product.pageSiteGroupName)
    }

    fun trackProceedCheckout() {
        logEvent("proceed_checkout", pageSiteGroup = PageSiteGroup.Basket.pageSiteGroupName)
    }

    fun trackMembershipInfo() {
        logEvent("membership_info_link", pageSiteGroup = "AccountOverview")
    }

    override fun trackGender(gender: String) {
        // The event name is built from the argument, so "Women" gives "genderBarWomen_click". Each
        // distinct gender value yields a distinct event name.
        logEvent("genderBar" + gender + "_click", defaultParams)
    }

    override fun trackGenderSection(gender: String, pageSection: String) {
        val data = mutableMapOf<String, String?>("pagesection" to pageSection)
        // The gender string becomes the screen name and goes through buildScreenName like any
        // other screen.
        logScreenView(gender, PageSiteGroup.WorldHomePage.pageSiteGroupName, data)
    }

    override fun trackTeaserDetail(
        section: String?,
        teaserName: String?,
        destination: String?,
        position: String?,
        version: String,
        teaserType: String
    ) {
        // event_details joins the type and version, so teaserType "hero" with version "2" gives
        // "hero_v2".
        logEvent("teaser_click", mutableMapOf(
            "pagetype" to "home",
            "pagesection" to section,
            "teaser_type" to teaserType,
            "teaser_name" to teaserName,
            "destination_url" to destination,
            "position" to position,
            "event_details" to "${teaserType}_v$version"
        ), PageSiteGroup.Home.pageSiteGroupName)
    }

    override fun trackCheckoutStart() {
        // An empty site group is dropped by the empty-value filter in logScreenView, so this
        // screen view carries no page_sitegroup.
        logScreenView("password-forgotten", "")
    }

    override fun trackRequest(url: String, parameters: Map<String, String>) {
        // The url entry is put before the caller's parameters, so a parameter named "url" replaces
        // it.
        val data = mutableMapOf("url" to url)
        data.putAll(parameters)
        logEvent("deeplink_open", data, PageSiteGroup.Home.pageSiteGroupName)
    }

    override fun trackUserId(
        userId: String?,
    ) {
        // Without tracking consent the call is ignored, and no user id is kept for later.
        if (!trackingEnabled) return
        FirebaseAnalytics.getInstance(context).setUserId(userId)
    }

    override fun trackCustomer(customerID: String, pageType: PageType) {
        // Identifiers are cleared before the event is logged. logEvent then calls
        // syncUserIdentifiers, which sets them again only if the session is still logged in with
        // tracking consent.
        clearUserIdentifiers()
        logEvent("user_logout", defaultParams, pageType.typeName)
    }

    override fun trackBannerView(bannerType: BannerType) {
        logEvent("banner_close", mutableMapOf(
            "page_sitegroup" to "AccountOverview",
            "banner" to bannerType.bannerName
        ))
    }

    override fun trackBannerShow(bannerType: BannerType) {
        logEvent("modal_close", mutableMapOf(
            "page_sitegroup" to "AccountOverview",
            "modal_name" to bannerType.bannerName
        ))
    }

    override fun trackBannerClose(bannerType: BannerType) {
        logEvent("modal_open", mutableMapOf(
            "page_sitegroup" to "AccountOverview",
            "modal_name" to bannerType.bannerName
        ))
    }

    override fun trackBasket() {
        logEvent("click_storefinder", mutableMapOf(
            "page_sitegroup" to "Search"
        ))
    }

    override fun trackBannerClick(pageSiteGroup: String, bannerType: BannerType, destination: String?) {
        logEvent("banner_click", mutableMapOf(
            "banner" to bannerType.bannerName,
            "destination_url" to destination
        ), pageSiteGroup)
    }

    override fun trackSessionEnd() {
        logEvent("click_scanner", mutableMapOf(
            "page_sitegroup" to "Search"
        ))
    }

    override fun trackSiteGroup(pageSitegroup: String?) {
        logEvent("magnifying_glass", mutableMapOf(
            "page_sitegroup" to pageSitegroup
        ))
    }

    override fun trackLanguageChange(previousLanguage: String) {
        logEvent("language_switch", mutableMapOf(
            "previous_language" to previousLanguage
        ), PageSiteGroup.AccountSettings.pageSiteGroupName)
    }

    override fun trackNewsletter(newsletterId: String) {
        val timestamp = Date()
        // commit writes synchronously, so newsletterAttribution sees the new id and time on the
        // very next event.
        with(sharedPreferences.edit()) {
            putLong("onNewsletterOpenTime", timestamp.time)
            putString("onNewsletterOpenId", newsletterId)
            commit()
        }
    }

    override fun trackCountryChange(previousCountry: String){
        logEvent("country_switch", mutableMapOf(
            "previous_country" to previousCountry,
        ), PageSiteGroup.AccountSettings.pageSiteGroupName)
    }

    override fun trackVersion(versionName: String) {
        logEvent("app_update", mutableMapOf(
            "previous_app_version" to versionName
        ))
    }

    override fun trackScreen(screenName: String, categoryId: String, productCount: String, contentGroup: String) {
        // All three values are strings. Empty ones are dropped in logScreenView before the bundle
        // is built.
        val data = mutableMapOf(
            "category_id" to categoryId,
            "content_group" to contentGroup,
            "product_count" to productCount
        )
        logScreenView(screenName, PageSiteGroup.Category.pageSiteGroupName, data)
    }

    override fun trackElementClick(elementText: String, destination: String) {
        logEvent("list_navigation_menu_link", mutableMapOf(
            "element_text" to elementText,
            "destination_url" to destination
        ), PageType.ACCOUNT_OVERVIEW.typeName)
    }

    override fun trackDestination(pageSiteGroup: String, elementText: String, destinationUrl: String) {
        logEvent("list_navigation_menu_link", mutableMapOf(
            "element_text" to elementText,
            "destination_url" to destinationUrl
        ), pageSiteGroup)
    }

    override fun trackFilterApply() {
        logScreenView("registration-short", PageSiteGroup.CheckoutPage.pageSiteGroupName)
    }

    fun trackEmailCheck() {
        logScreenView("email-check", PageSiteGroup.CheckoutPage.pageSiteGroupName)
    }

    override fun trackLink(pageType: PageType, linkType: LinkType) {
        val name = linkType.eventName
        // hashMapOf infers HashMap<String, String>, which logEvent accepts as Map<String, String?>
        // because Map is covariant in its value type.
        val parameters = hashMapOf(
            "pagetype" to pageType.typeName
        )
        logEvent(name, parameters)
    }

    override fun trackLogin() {
        logScreenView("settings", PageSiteGroup.AccountSettings.pageSiteGroupName)
    }

    fun trackTrackingSettings() {
        logScreenView("settings.tracking", PageSiteGroup.AccountSettings.pageSiteGroupName)
    }

    override fun trackLogout() {
        logEvent("phone_number_press", pageSiteGroup = PageSiteGroup.Legal.pageSiteGroupName)
    }

    override fun trackLoadTime(timeToLoad: String, dateTime: String, query: String, totalProducts: String) {
        logEvent("search_result_loading_time", mutableMapOf(
            "pagetype" to PageType.ALGOLIA.typeName,
            "time_to_load" to timeToLoad,
            "search_starting_date" to dateTime,
            "user_search_term" to query,
            "total_products_found" to totalProducts,
        ))
    }

    fun trackHome() {
        logScreenView("home", PageSiteGroup.Home.pageSiteGroupName)
    }

    override fun trackProductView() {
       logScreenView("registration", PageSiteGroup.AccountRegister.pageSiteGroupName)
    }

    override fun trackSearchResult(
        pageSiteGroup: String,
        searchTerm: String,
        searchResultCount: Int,
        searchType: String,
        actionOrigin: String,
    ) {
        val data = mutableMapOf(
            "search_term" to searchTerm,
            "search_result_count" to searchResultCount.toString(),
            "search_type" to searchType,
            "action_origin" to actionOrigin
        )
        // The result count is converted to text, because every bundle entry from logScreenView is
        // written with putString.
        logScreenView("search-result", pageSiteGroup, data)

    }

    override fun trackSearch(searchTerm: String?, actionOrigin: String) {
        logEvent("search_submit", mutableMapOf(
            "page_sitegroup" to "Search",
            "search_term" to searchTerm,
            "action_origin" to actionOrigin
        ))
    }

    override fun trackSave() {
        logScreenView("login", PageSiteGroup.Login.pageSiteGroupName)
    }

    override fun trackExit() {
        logEvent("view_benefits", pageSiteGroup = PageSiteGroup.AccountOverview.pageSiteGroupName)
    }

    override fun trackLoginState(isLoggedIn: Boolean) {
        logScreenView("account.overview", PageSiteGroup.AccountOverview.pageSiteGroupName)
    }

    fun trackLoginInitiation() {
        logEvent("user_login_initiation", mutableMapOf("action_origin" to "Account"), "Login")
    }

    override fun trackConsentChange(activity: Activity, enabled: Boolean) {
        // This switches collection on the Firebase instance itself and does not touch
        // trackingEnabled, so the two are set by separate calls.
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(enabled)
    }

    fun updateShopProperties() {
        setShopUserProperties()
    }

    override fun trackConsentList(consent: List<CookieConsentModel>) {

        // Only the first model flagged isTracking counts, and later duplicates are ignored. An
        // empty list, or one without such a model, leaves tracking off.
        trackingEnabled = consent.firstOrNull { it.isTracking }?.isCookieSet ?: false
        marketingEnabled = consent.firstOrNull { it.isMarketing }?.isCookieSet ?: false

        // ConsentType keys go into an EnumMap. The analytics type follows trackingEnabled, and the
        // three ad types share the marketing status.
        val consentSettings: MutableMap<ConsentType?, ConsentStatus?> = EnumMap(
            ConsentType::class.java
        )

        val adMobConsentStatus =
            if (marketingEnabled) ConsentStatus.GRANTED
            else ConsentStatus.DENIED

        consentSettings[ConsentType.ANALYTICS_STORAGE] =
            if (trackingEnabled) ConsentStatus.GRANTED
            else ConsentStatus.DENIED

        consentSettings[ConsentType.AD_STORAGE] = adMobConsentStatus
        consentSettings[ConsentType.AD_USER_DATA] = adMobConsentStatus
        consentSettings[ConsentType.AD_PERSONALIZATION] = adMobConsentStatus

        Firebase.analytics.setConsent(consentSettings)

        // Runs after both flags are updated, so revoking tracking consent clears the user id and
        // properties at once.
        syncUserIdentifiers()

        // Receives the app instance id, uppercases it and stores it as a user property. For Adjust
        // it adds the id as a global partner parameter, or removes that parameter when the id is
        // null.
        val onSuccess = { clientId: String? ->
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.setUserProperty("custom_client_id", clientId?.uppercase())
            if (clientId != null) {
                Adjust.addGlobalPartnerParameter("app_instance_id", clientId.uppercase())
            } else {
                Adjust.removeGlobalPartnerParameter("app_instance_id")
            }
        }
        // The listener fires later and only on success, so custom_client_id and the Adjust
        // parameter may be set after this method has returned.
        FirebaseAnalytics.getInstance(context).appInstanceId.addOnSuccessListener { clientId ->
            onSuccess(clientId)
        }

        // Updated last, so events logged before this call keep the previous consent_string.
        consentString = joinConsentIds(consent)
    }

    override fun trackPageOpen(pageType: PageType) {
        logEvent("user_register_initiation", defaultParams, pageType.typeName)
    }

    override fun trackOrigin(actionOrigin: String, pageType: PageSiteGroup) {
        // The enum constant's name, not its pageSiteGroupName, becomes page_sitegroup here.
        logEvent("user_register_initiation", mutableMapOf(
            "action_origin" to actionOrigin
        ), pageType.name)
    }

    override fun trackBannerGroup(pageSiteGroup: String, bannerType: BannerType) {
        logEvent("banner_shown", mutableMapOf(
            "banner" to bannerType.bannerName
        ), pageSiteGroup)
    }

    override fun trackSiteGroupName(pagesiteGroupname: String?) {
        logEvent("filter_apply_button", mutableMapOf(
            "page_sitegroup" to pagesiteGroupname
        ))
    }

    override fun trackPageTypeName(pageType: String) {
        val data = mutableMapOf<String, String?>("pagetype" to pageType)
        // Adds member_status, which is "member" only when remote config enables membership and the
        // session has accepted the terms.
        data.putAll(membershipStatusParams)
        logEvent("screen_close", data)
    }

    override fun trackPageType(pageType: String) {
        val data = mutableMapOf<String, String?>("pagetype" to pageType)
        data.putAll(membershipStatusParams)
        logEvent("leave_membership", data)
    }

    override fun trackSuccess(pageType: String, succeed: Boolean) {
        val data = mutableMapOf<String, String?>("pagetype" to pageType)
        data.putAll(membershipStatusParams)
        if (succeed) {
            logEvent("accept_membership_successful", data)
        } else {
            logEvent("accept_membership_unsuccessful", data)
        }
    }

    override fun trackCampaign(campaignId: String) {
        // Locale.ROOT keeps the case change independent of device locale, so country "de" with
        // campaign "123" gives utm_campaign "DE_123".
        val country = configManager.countryIsoCode.uppercase(Locale.ROOT)

        logEvent("emarsys_push", mutableMapOf(
            "utm_campaign" to "${country}_$campaignId",
            "utm_source" to "APP",
            "utm_medium" to "push"
        ), PageSiteGroup.Home.pageSiteGroupName)
    }

    override fun trackCampaignClick(campaignId: String) {
        val timestamp = Date()
        // Stores the push open that pushAttribution reads back. commit makes the value visible to
        // the next event.
        with(sharedPreferences.edit()) {
            putLong("onPushOpenTime", timestamp.time)
            putString("onPushOpenId", campaignId)
            commit()
        }
    }

    override fun trackModel(model: TrackingBasketViewModel) {
        // Builds the checkout bundle directly instead of through logEvent. It gets no common
        // parameters, no shop user property refresh and no consent-based fields.
        val gBuilder = ParametersBuilder()
        // Each basket item becomes its own Bundle. The resulting array is attached under
        // Param.ITEMS.
        val gItems = model.items.map { item ->
            Bundle().apply {
                putString(Param.ITEM_ID, item.identifier)
                putString(Param.ITEM_NAME, item.name)
                putString(Param.ITEM_CATEGORY, item.category)
                putString(Param.ITEM_VARIANT, item.customercolor)
                putString(Param.ITEM_BRAND, item.brand)
                putDouble(Param.PRICE, item.price)
                putLong(Param.QUANTITY, item.quantity)
            }
        }.toTypedArray()

        gBuilder.param(Param.CURRENCY, model.currency.toString())
        // A null total is sent as 0.0, so the value parameter is always present.
        gBuilder.param(Param.VALUE, model.total?: 0.0)
        gBuilder.param(Param.COUPON, model.voucher.toString())
        gBuilder.param(Param.ITEMS, gItems)


        FirebaseAnalytics.getInstance(context).logEvent(Event.BEGIN_CHECKOUT, gBuilder.bundle)
    }

    override fun trackMemberStatus(pageSiteGroup: String, memberStatus: String, membershipId: String?, destinationUrl: String) {
        // membershipId may be null, and logEvent keeps it as a null entry. The page site group is
        // also passed as the event's site group.
        logEvent("view_membership_id", mutableMapOf(
            "page_sitegroup" to pageSiteGroup,
            "member_status" to memberStatus,
            "membership_id" to membershipId,
            "destination_url" to destinationUrl
        ), pageSiteGroup)
    }

    override fun trackPageLinkClick(pageType: PageType, linkType: LinkType) {
        val name = linkType.eventName
        val parameters = hashMapOf(
            "pagetype" to pageType.typeName
        )
        logEvent(name, parameters)
    }

    override fun trackPageLink(pageType: String, linkType: LinkType) {
        val name = linkType.eventName
        val parameters = mutableMapOf<String, String?>(
            "pagetype" to pageType
        )
        logEvent(name, parameters)
    }

    override fun trackPageAction(pageType: PageType) {
        logEvent("password_reset_link_click", defaultParams, pageType.typeName)
    }

    override fun trackPageLoad(pageType: PageType) {
        logEvent("password_reset_link_click", defaultParams, pageType.typeName)
    }

    override fun trackMembership(
        actionOrigin: String,
        customerNumber: String,
        customerEmailEncoded: String,
        membershipId: String,
        membershipTermsAccepted: Boolean,
        newsletterSubscriber: Boolean,
        pageSiteGroup: PageSiteGroup
    ) {
        // Logs user_login through trackEvent and adds newsletter_subscriber as "subscriber" or
        // "non-subscriber".
        trackEvent(
            actionOrigin = actionOrigin,
            eventName = "user_login",
            customerNumber = customerNumber,
            customerEmailEncoded = customerEmailEncoded,
            membershipId = membershipId,
            membershipTermsAccepted = membershipTermsAccepted,
            additionalParameters = mutableMapOf<String, String>().apply {
                put("newsletter_subscriber", if (newsletterSubscriber) "subscriber" else "non-subscriber")
            },
            pageType = pageSiteGroup
        )
    }
    override fun trackRegistration(
        customerNumber: String,
        customerEmailEncoded: String,
        membershipId: String,
        membershipTermsAccepted: Boolean,
        newsletterSubscriber: String,
        pageSiteGroup: PageSiteGroup
    ) {
        // Passes an empty actionOrigin so trackEvent leaves out action_origin. The membership id
        // is replaced by "not set" unless the terms were accepted, and trackEvent checks the login
        // state again.
        trackEvent(
            actionOrigin = "",
            eventName = "user_registration",
            customerNumber = customerNumber,
            customerEmailEncoded = customerEmailEncoded,
            membershipId = if (membershipTermsAccepted) {
                membershipId
            } else {
                "not set"
            },
            membershipTermsAccepted = membershipTermsAccepted,
            additionalParameters = mutableMapOf("event_details" to newsletterSubscriber),
            pageType = pageSiteGroup
        )
    }

    override fun trackSessionData(sessionData: SessionData) {
        // status is sent as the text "true" or "false".
        val loggedIn = sessionData.isLoggedIn
        // logged-in users are identified by customer number, guests by session id
        val customerId = if (loggedIn) sessionData.customerNumber else sessionData.sessionId
        val data = mutableMapOf<String, String?>(
            "sessionId" to sessionData.sessionId,
            "locationId" to sessionData.locationId,
            "status" to loggedIn.toString(),
            "membershipTermsAccepted" to sessionData.membershipTermsStatus.name
        )
        // The customer or session identifier is attached only with tracking consent. The sessionId
        // key is sent either way.
        if (trackingEnabled) {
            data["customer_id"] = customerId
        }
        logEvent("record_tp_data", data)
    }

    // shared

    private fun logScreenView(screenName: String, pageSiteGroup: String, data: Map<String, String?> = HashMap<String, String?>()) {
        val allParameters = withCommonParams(data, pageSiteGroup)
        val bundle = Bundle()
        val compactMap: Map<String, String> = allParameters
            .filterValues { !it.isNullOrEmpty() }
            .mapValues { (_, value) -> value!! }
        compactMap.forEach { (key, value) ->
            bundle.putString(key, value)
        }
        bundle.putString(Param.SCREEN_NAME, buildScreenName(screenName).lowercase())
        bundle.putString(Param.SCREEN_CLASS, "MainActivity")

        FirebaseAnalytics.getInstance(context).logEvent(Event.SCREEN_VIEW, bundle)
    }

    /**
     * Refreshes shop user properties, which also syncs user identifiers, before merging common
     * parameters. Every key is then put into the bundle, including those whose value is null.
     */
    private fun logEvent(action: String, data: Map<String, String?> = HashMap(), pageSiteGroup: String? = null) {
        setShopUserProperties()
        val allParameters = withCommonParams(data, pageSiteGroup)
        val bundle = Bundle()
        allParameters.keys.forEach { key ->
            bundle.putString(key, allParameters[key])
        }
        FirebaseAnalytics.getInstance(context).logEvent(action, bundle)
    }
    /**
     * Adds common parameters to a bundle built elsewhere. It also adds customerEmailEncoded when
     * the bundle's own consent_string contains "C0002" and the user is logged in. Non-empty common
     * values are written after the bundle's entries, so they replace same-named keys, and the
     * caller's bundle is changed in place.
     */
    fun logBundleEvent(name: String, bundleFromJson: Bundle) {
        setShopUserProperties()
        val data = withCommonParams()

        if (bundleFromJson.getString("consent_string")?.contains("C0002") == true &&
            session.sessionData.isLoggedIn
        ) {
            data["customerEmailEncoded"] = session.sessionData.customerEmailEncoded
        }

        val compactMap: Map<String, String> = data
            .filterValues { !it.isNullOrEmpty() }
            .mapValues { (_, value) -> value!! }
        compactMap.forEach { (key, value) ->
            bundleFromJson.putString(key, value)
        }
        // The fixed screen class is added only for screen_view events.
        if (name == Event.SCREEN_VIEW) {
            bundleFromJson.putString(Param.SCREEN_CLASS, "MainActivity")
        }

        FirebaseAnalytics.getInstance(context).logEvent(name, bundleFromJson)
    }

    fun getContext(): Context {
        return context
    }

    /**
     * An event a web page reports, as it names it.
     */
    fun trackBundleEvent(name: String, parameters: Bundle) {
        // Logs the bundle unchanged. No common parameters or user property refresh are applied,
        // unlike logBundleEvent.
        FirebaseAnalytics.getInstance(context).logEvent(name, parameters)
    }

    fun setUserProperty(name: String, value: String?) {
        // Without tracking consent the property is left as it is and nothing is written.
        if (!trackingEnabled) return
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
    }
    private fun joinConsentIds(consent: List<CookieConsentModel>): String {
        // Keeps only models with a non-blank id whose cookie is set. Ids "A" set and "B" unset
        // give "A", and an empty list gives "".
        return consent.filter { !it.id.isNullOrBlank() && it.isCookieSet }.map { it.id }.joinToString(",")
    }

    private fun truncate(str: String, length: Int = 100): String {
        // Text no longer than the limit is returned unchanged. Longer text keeps length minus 3
        // characters plus "...", so with 36 a 40-character string becomes 33 characters plus
        // "...". A limit below 3 would make take throw.
        return if (str.length > length) str.take(length - 3) + "..." else str
    }
    private fun syncUserIdentifiers() {
        // Sets the user id and customer_id only when tracking is consented and the session is
        // logged in. Every other case clears them.
        if (trackingEnabled && session.sessionData.isLoggedIn) {
            FirebaseAnalytics.getInstance(context).setUserId(session.sessionData.customerNumber)
            setUserProperty("customer_id", session.sessionData.customerNumber)
        } else {
            clearUserIdentifiers()
        }
    }
    // The Firebase tracker logs no event of its own for these.
    override fun trackSearchOpen() {}
    override fun trackInit() {}
    override fun trackStartup() {}
    override fun trackSessionStart() {}
    override fun trackOverlayClose() {}
    override fun trackScrollEnd() {}
    override fun trackOverlayOpen() {}
    override fun trackLayoutReady() {}
    override fun trackPageReady() {}

    /**
     * Clears identifiers for the current Firebase instance. The next logEvent sets them again if
     * the session is logged in with tracking consent.
     */
    override fun trackClearUser() {
        clearUserIdentifiers()
    }

    private fun clearUserIdentifiers() {
        // Sets the user id and three user properties to null. customer_id and user_id are written
        // elsewhere under separate names.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserId(null)
        firebaseAnalytics.setUserProperty("customer_id", null)
        firebaseAnalytics.setUserProperty("email_id", null)
        firebaseAnalytics.setUserProperty("customerEmailEncoded", null)
    }

    private fun setShopUserProperties() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // A remote tracking code is uppercased. Without one, the language code is used in
        // lowercase.
        val trackingIsocode = configManager.applicationConfiguration.remote_config.tracking_isocode?.uppercase(Locale.ROOT) ?:  configManager.languageIsoCode.lowercase(Locale.ROOT)
        firebaseAnalytics.setUserProperty("shop_language", trackingIsocode)
        firebaseAnalytics.setUserProperty("shop_country", configManager.countryIsoCode.uppercase(Locale.ROOT))
        firebaseAnalytics.setUserProperty("app_version", applicationInformation.versionName)
        // Combines the Android release with the JVM specification version read from system
        // properties.
        firebaseAnalytics.setUserProperty("device_platform", "Android "+ Build.VERSION.RELEASE +" JVM " + System.getProperty("java.specification.version"))
        firebaseAnalytics.setUserProperty("shop_platform", "android")
        // Because this runs before each logEvent, a login or logout is reflected in the user id by
        // the next event.
        syncUserIdentifiers()
    }

    /**
     * Builds the parameter map shared by the login and registration events, then logs through
     * logEvent with the enum's name as site group.
     */
    private fun trackEvent(
        actionOrigin: String = "",
        eventName: String,
        customerNumber: String,
        customerEmailEncoded: String,
        membershipId: String,
        membershipTermsAccepted: Boolean,
        additionalParameters: Map<String, String> = emptyMap(),
        pageType: PageSiteGroup
    ) {
        val data = mutableMapOf<String, String?>()
        data["page_sitegroup"] = pageType.name

        // member_status needs both a logged-in session and accepted terms to read "member".
        // Logged-out sessions always get "not set".
        data["member_status"] = if (session.sessionData.isLoggedIn) {
            if (membershipTermsAccepted) "member" else "non-member"
        } else {
            "not set"
        }

        if (actionOrigin.isNotEmpty()) {
            data["action_origin"] = actionOrigin
        }

        // Membership id, customer number and encoded email are added only with tracking consent.
        if (trackingEnabled) {
            data["membership_id"] =  if (session.sessionData.isLoggedIn && membershipTermsAccepted) {
                membershipId
            } else {
                "not set"
            }

            data["customer_id"] = customerNumber
            data["customerEmailEncoded"] = customerEmailEncoded
        }

        // Additional parameters are merged last, so they can replace any key set above, except
        // those withCommonParams writes.
        data.putAll(additionalParameters)
        if (trackingEnabled) {
            // setUserProperty repeats the consent check. email_id is capped at 36 characters, so a
            // 40-character value is sent as 33 characters plus "...".
            setUserProperty("user_id", customerNumber)
            setUserProperty("email_id", truncate(customerEmailEncoded, 36))
        }
        logEvent(eventName, data, pageType.name)
    }

    /**
     * Merges in a fixed order: caller data first, then newsletter and push attribution, then
     * customerEmailEncoded, then params. Because params goes in last, timestamp, consent_string,
     * sdk_version, page_sitegroup and login_status replace any same-named key from the caller's
     * data.
     */
    private fun withCommonParams(data: Map<String, String?> = HashMap(), pageSiteGroup: String? = null, pageSection: String? = null): HashMap<String, String?> {
        val result = HashMap(data)
        result.putAll(newsletterAttribution)
        result.putAll(pushAttribution)

        val params = mutableMapOf<String, String?>()
        // The timestamp is epoch milliseconds, taken fresh on each call.
        params["timestamp"] = Date().time.toString()
        params["consent_string"] = consentString
        params["sdk_version"] = "202401.1.0.0"
        params["page_sitegroup"] = pageSiteGroup
        params["login_status"] = if (session.sessionData.isLoggedIn) "Logged in" else "Logged out"
        if (trackingEnabled && session.sessionData.isLoggedIn) {
            result["customerEmailEncoded"] = session.sessionData.customerEmailEncoded
        }
        if (pageSection != null) {
            params["pagesection"] = pageSection
        }
        result.putAll(params)
        return result
    }



    // Advertiser campaigns handling

    private val newsletterAttribution: Map<String, String?>
        get() {
            // With no saved newsletter id, no mail keys are added at all.
            val onNewsletterIdString = sharedPreferences.getString("onNewsletterOpenId", "")
            if (onNewsletterIdString.isNullOrEmpty()) {
                return emptyMap()
            }
            // A missing time reads as 0, which makes the day difference large enough to null all
            // three windows.
            val lastTimestamp = sharedPreferences.getLong("onNewsletterOpenTime", 0)

            val onNewsletterOpenId = sharedPreferences.getString("onNewsletterOpenId", "") ?: ""
            // toDays rounds down, so 8 days and 23 hours count as 8. That sends the id in
            // mail_12_days and mail_30_days and null in mail_7_days.
            val deltaDays = TimeUnit.MILLISECONDS.toDays(Date().time - lastTimestamp)

            val less7Days = deltaDays < 7
            val less12Days = deltaDays < 12
            val less30Days = deltaDays < 30

            return mutableMapOf(
                "mail_7_days" to if (less7Days) onNewsletterOpenId else null,
                "mail_12_days" to if (less12Days) onNewsletterOpenId else null,
                "mail_30_days" to if (less30Days) onNewsletterOpenId else null,
            )
        }

    private val pushAttribution: Map<String, String?>
        get() {
            // With no saved push id, no push keys are added.
            val onPushIdString = sharedPreferences.getString("onPushOpenId", "")
            if (onPushIdString.isNullOrEmpty()) {
                return emptyMap()
            }
            val lastTimestamp = sharedPreferences.getLong("onPushOpenTime", 0)

            val onPushOpenId = sharedPreferences.getString("onPushOpenId", "") ?: ""
            // Days round down the same way, so an open 5 days ago gives null for push_3_days and
            // the id for push_7_days.
            val deltaDays = TimeUnit.MILLISECONDS.toDays(Date().time - lastTimestamp)

            val less3Days = deltaDays < 3
            val less7Days = deltaDays < 7

            return mutableMapOf(
                "push_3_days" to if (less3Days) onPushOpenId else null,
                "push_7_days" to if (less7Days) onPushOpenId else null,
            )
        }
    
    // Common params

    private fun buildScreenName(
        screenName: String,
    ): String {

        // A remote tracking code is uppercased here, but logScreenView lowercases the whole name
        // afterwards. A code "EN" with country "de" and screen "home" ends up as "app.de.en.home".
        val countryIsoCode = configManager.countryIsoCode.lowercase(Locale.ROOT)
        val trackingIsoCode: String = configManager.applicationConfiguration.remote_config.tracking_isocode?.uppercase(Locale.ROOT)
            ?: configManager.languageIsoCode.lowercase(Locale.ROOT)

        return "app.${countryIsoCode}.${trackingIsoCode}.$screenName"
    }

    private val membershipStatusParams: MutableMap<String, String?>
        get() {
            val data = mutableMapOf<String, String?>()
            // Returns a new map on each access, so callers can add to it without affecting later
            // events.
            data["member_status"] =
                if (configManager.applicationConfiguration.remote_config.membershipEnabled &&
                    session.sessionData.membershipTermsAccepted
                  ) {
                     "member"
                } else {
                    "non-member"
                }
            return data
        }

    private val defaultParams: MutableMap<String, String?>
        get() {
            // A fresh mutable map each time, so a caller adding keys never changes what other
            // events send.
            return mutableMapOf()
        }
}
