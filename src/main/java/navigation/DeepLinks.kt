package navigation

import app.navigation4.UrlUtils

/**
 * An app link (landevia://...) is routed as it is; any other url is first looked up for the app link
 * it stands for.
 */
fun isDeepLink(url: String): Boolean = UrlUtils.isLandeviaScheme(url)
