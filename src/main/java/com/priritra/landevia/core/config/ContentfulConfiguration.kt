/*
 * Carries Contentful access settings; the environment id and the preview token may be null.
 */
package com.priritra.landevia.core.config

data class ContentfulConfiguration(
    val access_token: String,
    val market: String,
    val environment_id: String?,
    val space_id: String,
    val preview_access_token: String?
)
