/*
 * Error reply from the mobile API, with separate technical and user-facing messages.
 */
package com.priritra.landevia.core.base.model

data class MobileApiErrorResponse(
    val messageCode: Int,
    val success: Boolean,
    val message: String,
    val userMessage: String
)
