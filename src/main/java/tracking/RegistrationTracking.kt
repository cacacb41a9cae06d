/*
 * Every function forwards to a single TrackingManager method. trackFormReset and trackSignUpRetry
 * both call trackReset with no arguments, so the two send the same data.
 */
package tracking

/*
 * The registration screens' names for tracking events, on the tracking manager's own events.
 */

fun TrackingManager.trackRegistration(actionOrigin: String, pageSiteGroup: PageSiteGroup) = trackOrigin(actionOrigin, pageSiteGroup)

fun TrackingManager.trackBirthDateStep() = trackStep("regis_birthdate", 4, PageType.ACCOUNT_REGISTER)

fun TrackingManager.trackFormReset() = trackReset()

fun TrackingManager.trackRegistrationSuccess() = trackFinish()

fun TrackingManager.trackSignUpRetry() = trackReset()

/**
 * This calls a six-argument trackRegistration, not the two-argument extension above. Arguments
 * keep their positions, so openCheckout's membershipId lands where trackSessionEnd passes
 * isMemberTerms.
 */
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
