/*
 * Enumerates account entry kinds, each decoded from JSON by its SerializedName value.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

enum class AccountEntryType {
    @SerializedName("title")
    TITLE,
    @SerializedName("general")
    GENERAL,

    @SerializedName("signIn")
    SIGN_IN,

    @SerializedName("signOut")
    SIGN_OUT,

    @SerializedName("contact")
    CONTACT,

    @SerializedName("folder")
    FOLDER,

    @SerializedName("logo")
    LOGO,

    /**
     * BARCODE is read from the JSON value membershipBarcode, not barcode.
     */
    @SerializedName("membershipBarcode")
    BARCODE,

    @SerializedName("subscription")
    SUBSCRIPTION
}
