/*
 * Carries a QR code result; by default it is unsuccessful with sequence number -1.
 */
package com.priritra.landevia.domain.models

data class QrCodeViewModel(
    val success: Boolean = false,
    val productSequenceNumber: Int = -1
)
