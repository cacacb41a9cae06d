package app.network

import Nh.f_2
import retrofit2.Response
import retrofit2.http.Url

interface UrlContentService {

    @f_2
    suspend fun fetchContent(@Url url: String): Response<String?>
}
