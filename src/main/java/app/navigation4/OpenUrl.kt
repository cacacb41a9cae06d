package app.navigation4

/**
 * Opens a link that a web page leads to, as the app opens any link: app links by their route, shop
 * pages by their app link or in a web view, other addresses outside the app.
 */
fun NavigationManager.openUrl(url: String) = dispatchLink(url)
