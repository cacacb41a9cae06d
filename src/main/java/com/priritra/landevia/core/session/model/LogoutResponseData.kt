package com.priritra.landevia.core.session.model

import Ud.c_2

/**
 * isLoggedIn has no default, so every construction must supply it.
 */
data class LogoutResponseData(
    @c_2("is_logged_in")
    val isLoggedIn: Boolean,
)
