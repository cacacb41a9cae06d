package tracking

/*
 * The screens' names for tracking events, on the tracking manager's own events.
 */

fun TrackingManager.reload() = trackPageReady()

fun TrackingManager.clearSession() = trackClearUser()

fun TrackingManager.onLoggedIn() = trackLogin()

fun TrackingManager.trackRetry() = trackReset()

fun TrackingManager.trackScreenView() = trackPageOpen(PageType.TERMS_AND_CONDITION_CHECKOUT)

fun TrackingManager.trackLinkClick(pageType: PageType, linkType: LinkType) = trackPageLinkClick(pageType, linkType)

fun TrackingManager.onResetPasswordRequested(pageType: PageType) = trackPageExit(pageType)

fun TrackingManager.onRegisterRequested(pageType: PageType) = trackPageAction(pageType)

fun TrackingManager.onLoginSuccess(
    actionOrigin: String,
    customerNumber: String,
    customerEmailEncoded: String,
    membershipId: String,
    membershipTermsAccepted: Boolean,
    newsletterSubscriber: Boolean,
    pageSiteGroup: PageSiteGroup,
) = trackMembership(
    actionOrigin, customerNumber, customerEmailEncoded, membershipId, membershipTermsAccepted, newsletterSubscriber,
    pageSiteGroup,
)

fun TrackingManager.trackRegistration(actionOrigin: String, pageSiteGroup: PageSiteGroup) = trackOrigin(actionOrigin, pageSiteGroup)

fun TrackingManager.trackBirthDateStep() = trackStep("regis_birthdate", 4, PageType.ACCOUNT_REGISTER)

fun TrackingManager.trackFormReset() = trackReset()

fun TrackingManager.trackRegistrationSuccess() = trackFinish()

fun TrackingManager.trackSignUpRetry() = trackReset()

fun TrackingManager.trackSessionEnd(
    id: String,
    email: String,
    isMemberTerms: String,
    emailVerified: Boolean,
    newsletterSubscriptionStatus: String,
    pageSiteGroup: PageSiteGroup,
) = trackRegistration(id, email, isMemberTerms, emailVerified, newsletterSubscriptionStatus, pageSiteGroup)

fun TrackingManager.openCheckout(
    customerNumber: String,
    customerEmailEncoded: String,
    membershipId: String,
    membershipTermsAccepted: Boolean,
    newsletterSubscriber: String,
    pageSiteGroup: PageSiteGroup,
) = trackRegistration(customerNumber, customerEmailEncoded, membershipId, membershipTermsAccepted, newsletterSubscriber, pageSiteGroup)
