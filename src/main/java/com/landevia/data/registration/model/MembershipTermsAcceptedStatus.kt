/*
 * Three-state acceptance flag in which UNKNOWN is distinct from an explicit NO.
 */
package com.landevia.data.registration.model

enum class MembershipTermsAcceptedStatus {
    UNKNOWN,
    YES,
    NO
}
