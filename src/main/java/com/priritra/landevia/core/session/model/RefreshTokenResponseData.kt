package com.priritra.landevia.core.session.model

import Ud.c_2

/**
 * isSuccess has no default, so every construction must supply it.
 */
data class RefreshTokenResponseData(
    @c_2("success")
    val isSuccess: Boolean,
)
