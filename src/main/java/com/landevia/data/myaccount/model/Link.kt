/*
 * Holds a link's label, url and login state, plus an optional header and background color.
 */
package com.landevia.data.myaccount.model

data class Link(
    val label: String,
    val header: String?,
    val url: String,
    val loginState: String,
    val backgroundColor: String? = null,
)
