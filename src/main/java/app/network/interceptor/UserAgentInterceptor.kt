/*
 * Sets the User-Agent header on every outgoing OkHttp request, using the injected UserAgent's
 * string form.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import app.useragent.UserAgent

class UserAgentInterceptor(private val userAgent: UserAgent) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // header() replaces any User-Agent already set, and toString() is evaluated again for each
        // request.
        val requestWithUserAgent = originalRequest.newBuilder()
            .header("User-Agent", userAgent.toString())
            .build()

        return chain.proceed(requestWithUserAgent)
    }
}
