package deeplink.datasource

import app.network.UrlContentService

/**
 * Remote Data Source to make a network call to fetch contents from the given URL.
 */
class DeeplinkDataSource(
    private val requestUrlAsHTMLService: UrlContentService
) {

    /**
     * Fetches the HTML from the given URL.
     * @param url is the URL whose HTML is fetched.
     */
    suspend fun requestUrlAsHTML(url: String): String {
        val result = requestUrlAsHTMLService.fetchContent(url)
        val body = result.body()
        // An unsuccessful response, or a successful one with a null body, throws, so callers never
        // receive null.
        return if (result.isSuccessful && body != null) {
            body
        } else {
            throw IllegalStateException(
                "Unknown error occurred while fetching the URL. Response = $result"
            )
        }
    }
}
