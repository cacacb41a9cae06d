/*
 * Converts a SessionDataModel into SessionData, replacing null optional fields with empty strings,
 * false or UNKNOWN. newsletterSubscriptionStatus and birthDate pass through unchanged and may stay
 * null. The JvmName annotation fixes the Java class name holding this function.
 */
@file:JvmName("SessionDataKt")

package com.priritra.landevia.core.session.model

fun SessionDataModel.toSessionData(): SessionData {
    return SessionData(
        appVersionExpired = appVersionExpired,
        minOrderValueReached = minOrderValueReached,
        basketCount = basketCount,
        wishlistCount = wishlistCount,
        isNewsletterSubscribed = isNewsletterSubscribed,
        sessionId = sessionId,
        locationId = locationId,
        firstName = firstName.orEmpty(),
        email = email.orEmpty(),
        customerId = customerId.orEmpty(),
        customerNumber = customerNumber.orEmpty(),
        customerEmailEncoded = customerEmailEncoded.orEmpty(),
        membershipId = membershipId.orEmpty(),
        membershipTermsAccepted = membershipTermsAccepted ?: false,
        showMembershipTerms = showMembershipTerms ?: false,
        membershipTermsStatus = membershipTermsStatus ?: MembershipTermsStatus.UNKNOWN,
        newsletterSubscriptionStatus = newsletterSubscriptionStatus,
        birthDate = birthDate,
    )
}
