/*
 * Holds a load error's numeric code and its text for WebViewListener callbacks.
 */
package com.priritra.landevia.core.web

class WebError(
    val errorCode: Int,
    private val description: String
)
