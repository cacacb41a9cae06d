/*
 * Describes one account screen entry as a tree node read from JSON. Nested entries sit in
 * children, type and condition decode from JSON strings through their enums, and is_modal and
 * max_brightness are the JSON keys for isModal and maxBrightness.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountEntry(
    val type: AccountEntryType? = AccountEntryType.GENERAL,
    val variant : String = "collapsible",
    val label: String? = null,
    val screen_name: String? = null,
    val condition: AccountEntryCondition = AccountEntryCondition.ALWAYS,
    val children: List<AccountEntry>? = null,
    val icon: String? = null,
    val url: String? = null,
    @SerializedName("is_modal")
    val isModal: Boolean? = null,
    @SerializedName("max_brightness")
    val maxBrightness: Boolean? = null
) : Serializable
