/*
 * Lists four login states as plain constants with no behaviour attached.
 */
package com.priritra.landevia.core.session.model

enum class LoginState {
    GUEST,
    LOGGED_IN,
    NOT_LOGGED_IN,
    SOFT_LOGGED_IN
}
