package app.modules

import okhttp3.Interceptor
import okhttp3.Response

/**
 * [Interceptor] implementation which allows the execution of the chain, without any changes.
 */
class ChainInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Builds an unchanged copy of the request, so later interceptors get an equal request.
        return chain.proceed(chain.request().newBuilder().build())
    }
}
