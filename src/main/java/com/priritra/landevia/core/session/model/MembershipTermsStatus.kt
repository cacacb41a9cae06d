/*
 * Three membership terms states; UNKNOWN serves as the default in SessionData.
 */
package com.priritra.landevia.core.session.model

enum class MembershipTermsStatus {
    UNKNOWN,
    YES,
    NO
}
