/*
 * Newsletter toggle kinds; Gson maps them to and from membership, promo and nonMembership.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

enum class NewsletterToggleType {
    @SerializedName("membership")
    MEMBERSHIP, @SerializedName("promo")
    PROMO, @SerializedName("nonMembership")
    NONMEMBERSHIP
}
