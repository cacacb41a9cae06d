/*
 * Classifies URL strings by plain substring checks and splits a query string into a map, and the
 * object exposes the same checks as ordinary functions.
 */
package app.navigation4

import java.net.URI
import java.net.URLDecoder

internal fun String.isAppScheme() = contains("landevia://")

internal fun String.isPageLink() = contains("page.link")

internal fun String.isExternalUrl(domain: String?) =
    !isAppScheme() && !isOwnDomainUrl(domain)

internal fun String.isOwnDomainUrl(domain: String?) =
    !isPageLink() && lowercase().startsWith("http") && contains(domain ?: "") ||
        contains("qr.shop.example")

internal fun String.parseQueryParams(): Map<String, String> {
    val params = mutableMapOf<String, String>()
    val uri = URI(this)
    // A pair without "=" gets the whole pair as both key and value, and a repeated key keeps its
    // last value; malformed input makes URI throw.
    uri.query?.split("&")?.forEach {
        val key = URLDecoder.decode(it.substringBefore("="), "UTF-8")
        val value = URLDecoder.decode(it.substringAfter("="), "UTF-8")
        params[key] = value
    }
    return params
}

/**
 * The link checks by name, as NavigationUrl asks for them.
 */
object UrlUtils {
    fun isPageLink(url: String) = url.isPageLink()

    fun isLandeviaScheme(url: String) = url.isAppScheme()

    fun isOwnDomainUrl(url: String, domain: String?) = url.isOwnDomainUrl(domain)

    fun isExternalUrl(url: String, domain: String?) = url.isExternalUrl(domain)
}
