/*
 * Maps each image category to the URL path segment placed after the host.
 */
package app.ui.util

enum class ImageSection(val path: String) {
    UNKNOWN(""),
    SHOPLOGOS("/shoplogos/"),
    PRODUCTLOGOS("/img/product/"),
    MARKETING("/marketing/"),
}
