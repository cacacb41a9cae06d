/*
 * Groups three required strings; unlike the widget models here, none is nullable or has a default.
 */
package com.landevia.data.myaccount.model

data class LoyaltyPoints(
    val value: String,
    val text: String,
    val infoTextLabel: String,
)
