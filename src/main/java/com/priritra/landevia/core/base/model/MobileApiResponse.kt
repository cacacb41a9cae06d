/*
 * Generic mobile API reply wrapping a typed payload with a message code and success flag.
 */
package com.priritra.landevia.core.base.model

data class MobileApiResponse<T>(
    val messageCode: Int,
    val success: Boolean,
    val data: T,
)
