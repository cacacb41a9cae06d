/*
 * Lists four newsletter subscription states; SessionData holds one of these, or null.
 */
package com.priritra.landevia.core.session.model

enum class NewsletterSubscriptionStatus {
    OPTIN,
    REGISTERED,
    NOT_REGISTERED,
    WAS_REGISTERED
}
