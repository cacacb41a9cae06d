/*
 * Resolves a URL by passing it to the data source and returning that source's string result
 * unchanged.
 */
package app.deeplink2

import deeplink.datasource.DeeplinkDataSource

class DeeplinkRepository(
    private val deeplinkDataSource: DeeplinkDataSource
) {

    suspend fun resolveUrl(
        url: String
    ): String = deeplinkDataSource.requestUrlAsHTML(url)

}
