package app.navigation4

/**
 * Wrap shopper url and contains information about the origin of the url and what type of navigation the url represents.
 *
 */
class NavigationUrl constructor(
    anURL: String,
    origin: String? = null,
    domain: String? = null
) {
    val origin = origin
    /**
     * Surrounding whitespace is trimmed, and every flag below is computed once from the trimmed
     * url.
     */
    val url: String = anURL.trim()
    private val domain: String? = domain
    val isDynamicLink = UrlUtils.isPageLink(url)
    val isTabLink = UrlUtils.isLandeviaScheme(url)
    private val isWebLink = UrlUtils.isOwnDomainUrl(url, this.domain)
    val isExternal = UrlUtils.isExternalUrl(url, this.domain)
    /**
     * Null when no known prefix matches.
     */
    val type = NavigationType.fromUrl(url)

    /**
     * Main type of a [NavigationUrl]
     *
     */
    enum class NavigationType(val link: String) {
        HOME("landevia://home"),
        SHOP("landevia://shop"),
        WISHLIST("landevia://wishlist"),
        CART("landevia://basket"),
        ACCOUNT("landevia://profile"),
        CRASH("landevia://crash");

        companion object {
            fun fromUrl(url: String): NavigationType? {
                for (mType in values()) {
                    if (url.startsWith(mType.link)) {
                        return mType
                    }
                }
                return null
            }
        }
    }
}
