/*
 * Provides, through Hilt's singleton component, the app's single OkHttpClient and the Retrofit
 * instances built on it. The client carries a WebView-backed cookie jar and application
 * interceptors for connectivity, User-Agent, token handling and a pass-through rebuild of the
 * request. The environment's trust setup and the debug or live network interceptors are added to
 * the builder afterwards. Three Retrofit singletons share that client and the backend base URL: an
 * unqualified one and a @GsonRetrofit one using the RxJava2 adapter and Gson, and a @PlainRetrofit
 * one using the scalars converter.
 */
package app.modules

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import android.content.Context
import auth.AuthManager
import auth.TokenAuthenticator
import com.priritra.landevia.core.remote.config.EnvironmentHelper
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import app.cookie2.WebViewCookieJar
import app.core.ApplicationInformation
import app.network.interceptor.ConnectivityInterceptor
import app.network.interceptor.UserAgentInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.useragent.UserAgent

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun createHttpClient(
        urlProvider: UrlProvider,
        applicationInformation: ApplicationInformation,
        connectivityInterceptor: ConnectivityInterceptor,
        userAgent: UserAgent,
        tokenAuthenticator: TokenAuthenticator
    ): OkHttpClient {
        // Application interceptors run in the order added, so the connectivity check comes before
        // the User-Agent header is set, and the token step sees the request with that header.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .cookieJar(WebViewCookieJar(urlProvider.baseUrl, urlProvider.domain))
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(UserAgentInterceptor(userAgent))
            .addInterceptor(tokenAuthenticator)
            .addInterceptor(ChainInterceptor())

        // Called on the builder before build(), so whatever it installs for
        // urlProvider.environment becomes part of the built client.
        EnvironmentHelper.installCustomTrustManager(okHttpClientBuilder, urlProvider.environment)

        with(okHttpClientBuilder) {
            if (applicationInformation.isDebug) {
                val loggingInterceptor = HttpLoggingInterceptor()
                // HEADERS logs request and response lines and their headers, but no bodies.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
                addNetworkInterceptor(loggingInterceptor)
            }

            if (applicationInformation.isLive) {
                // As a network interceptor it sees requests as they go over the wire, after all
                // application interceptors have run.
                addNetworkInterceptor(StethoInterceptor())
            }
        }

        return okHttpClientBuilder.build()
    }

    @Provides
    @Singleton
    fun createApiRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        urlProvider: UrlProvider
    ): Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(urlProvider.backendUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Retrofit tries converters in the order added. Here ScalarsConverterFactory.create() is the only converter, so it
     * handles every body.
     */
    @Provides
    @Singleton
    @PlainRetrofit
    fun createPlainRetrofit(
        okHttpClient: OkHttpClient,
        urlProvider: UrlProvider
    ): Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(urlProvider.backendUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @Provides
    @Singleton
    @GsonRetrofit
    fun createGsonRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        urlProvider: UrlProvider
    ): Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(urlProvider.backendUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * The TokenAuthenticator used as an interceptor in createHttpClient comes from here, wrapping
     * the injected AuthManager.
     */
    @Provides
    @Singleton
    fun createTokenAuthenticator(sessionAuthManager: AuthManager): TokenAuthenticator =
        TokenAuthenticator(sessionAuthManager)

    /**
     * Supplies the ConnectivityInterceptor that createHttpClient adds first, built from the
     * injected Context.
     */
    @Provides
    @Singleton
    fun createConnectivityInterceptor(context: Context): ConnectivityInterceptor =
        ConnectivityInterceptor(context)

    companion object NetworkModuleCompanion
}
