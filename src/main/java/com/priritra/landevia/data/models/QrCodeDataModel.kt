/*
 * Carries a success flag and a sequence number, which default to false and -1.
 */
package com.priritra.landevia.data.models

data class QrCodeDataModel(
    val success: Boolean = false,
    val productSequenceNumber: Int = -1
)
