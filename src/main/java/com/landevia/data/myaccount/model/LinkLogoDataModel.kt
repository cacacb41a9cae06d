/*
 * Optional name and url for a link's logo, both null by default.
 */
package com.landevia.data.myaccount.model

data class LinkLogoDataModel(
    val name: String? = null,
    val url: String? = null,
)
