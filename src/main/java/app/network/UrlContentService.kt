/*
 * A Retrofit GET whose target URL is passed with each call through @Url.
 */
package app.network

import retrofit2.Response
import retrofit2.http.Url
import retrofit2.http.GET

interface UrlContentService {

    @GET
    suspend fun fetchContent(@Url url: String): Response<String?>
}
