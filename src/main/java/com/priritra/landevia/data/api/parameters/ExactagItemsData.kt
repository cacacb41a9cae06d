/*
 * Holds one set of tracking parameters as plain strings; host, site, campaign, uk, sitegroup and
 * cdid must be given, and the others default to constants or empty strings.
 */
package com.priritra.landevia.data.api.parameters

data class ExactagItemsData(
    val type: String = "Content",
    val conversiontype: String = "",
    val referrer: String = "",
    val host: String,
    val site: String,
    val search: String = "",
    val protocol: String = "https",
    val campaign: String,
    val screensize: String = "",
    val pitype: String = "",
    val uk: String,
    val sitegroup: String,
    val source: String = "app",
    val cdid: String
)
