/*
 * Appends one query parameter to a URL string, choosing "?" or "&" and placing it before any "#"
 * fragment; an empty URL or parameter returns the URL unchanged.
 */
package app.util

fun String.appendQueryParam(queryParam: String): String {
    var queryParam = queryParam
    var url = this
    if (url.isNotEmpty() && queryParam.isNotEmpty()) {
        val urlBuilder = StringBuilder(url)
        val queryIndex = urlBuilder.indexOf("?") // ? is the delimiter for query string!
        // For example "a.com?x=1" with "y=2" gives "a.com?x=1&y=2", a URL ending in "?" gets no
        // extra separator, and "a.com#top" gives "a.com?y=2#top".
        if (queryIndex > 0) {
            if (queryIndex != urlBuilder.length - 1) {
                queryParam = "&$queryParam"
            }
        } else {
            queryParam = "?$queryParam"
        }
        val anchorIndex = urlBuilder.indexOf("#") // # is the delimiter for anchors!
        urlBuilder.insert(
            if (anchorIndex > 0) {
                anchorIndex
            } else {
                urlBuilder.length
            },
            queryParam,
        )
        url = urlBuilder.toString()
    }
    return url
}
