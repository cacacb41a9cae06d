/*
 * Maps each of five deployment environments to hard-coded hosts and URLs for the backend, assets,
 * a gateway and images, and can set an SSL socket factory on an OkHttp builder. Each getter is an
 * exhaustive when over LandeviaEnvironment with no else branch, so a new constant fails
 * compilation until every getter handles it. Only installCustomTrustManager has side effects; it
 * gets its trust manager from platformTrustManager and writes into the caller's builder.
 */
package com.priritra.landevia.core.remote.config

import okhttp3.OkHttpClient
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object EnvironmentHelper {
    /**
     * A null KeyStore makes the factory load the platform's default trust store; first() throws
     * NoSuchElementException if no X509TrustManager is returned.
     */
    private fun platformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Returns the same string as getBaseUrl for every environment, with no trailing slash.
     */
    fun getBackendUrl(environment: LandeviaEnvironment): String {
        return when (environment) {
            LandeviaEnvironment.DEV -> "https://dev.shop.retailer.example"
            LandeviaEnvironment.QA -> "https://qa.shop.retailer.example"
            LandeviaEnvironment.PREF -> "https://pref.shop.retailer.example"
            LandeviaEnvironment.PROD_AUTH -> "https://auth.retailer.example"
            LandeviaEnvironment.PROD -> "https://www.retailer.example"
        }
    }

    fun getBaseUrl(environment: LandeviaEnvironment): String {
        return when (environment) {
            LandeviaEnvironment.DEV -> "https://dev.shop.retailer.example"
            LandeviaEnvironment.QA -> "https://qa.shop.retailer.example"
            LandeviaEnvironment.PREF -> "https://pref.shop.retailer.example"
            LandeviaEnvironment.PROD_AUTH -> "https://auth.retailer.example"
            LandeviaEnvironment.PROD -> "https://www.retailer.example"
        }
    }

    /**
     * The asset prefix always ends in a slash; PROD_AUTH returns the same value as PROD here,
     * using the www host rather than the auth host.
     */
    fun getCloudinaryUrl(environment: LandeviaEnvironment): String {
        return when (environment) {
            LandeviaEnvironment.DEV -> "https://dev.shop.retailer.example/asset/raw/v1/static/app/"
            LandeviaEnvironment.QA -> "https://qa.shop.retailer.example/asset/raw/v1/static/app/"
            LandeviaEnvironment.PREF -> "https://pref.shop.retailer.example/asset/raw/v1/static/app/"
            LandeviaEnvironment.PROD_AUTH -> "https://www.retailer.example/asset/raw/v1/static/app/"
            LandeviaEnvironment.PROD -> "https://www.retailer.example/asset/raw/v1/static/app/"
        }
    }

    /**
     * Host names only, with no scheme or slash; PROD gives the host without a www prefix.
     */
    fun getDomain(environment: LandeviaEnvironment): String {
        return when (environment) {
            LandeviaEnvironment.DEV -> "dev.shop.retailer.example"
            LandeviaEnvironment.QA -> "qa.shop.retailer.example"
            LandeviaEnvironment.PREF -> "pref.shop.retailer.example"
            LandeviaEnvironment.PROD_AUTH -> "prod-auth.retailer.example"
            LandeviaEnvironment.PROD -> "retailer.example"
        }
    }

    /**
     * Every gateway URL ends in a slash, and PROD_AUTH and PROD share the same gateway.
     */
    fun getEsbUrl(environment: LandeviaEnvironment): String {
        return when (environment) {
            LandeviaEnvironment.DEV -> "https://mobile-app-xp-deve.esb.example/"
            LandeviaEnvironment.QA -> "https://mobile-app-xp-apps.esb.example/"
            LandeviaEnvironment.PREF -> "https://mobile-app-xp-pref.esb.example/"
            LandeviaEnvironment.PROD_AUTH -> "https://mobile-app-xp-prod.esb.example/"
            LandeviaEnvironment.PROD -> "https://mobile-app-xp-prod.esb.example/"
        }
    }

    /**
     * Every environment returns the same image host.
     */
    fun getImageUrl(environment: LandeviaEnvironment): String {
        return when (environment) {
            LandeviaEnvironment.DEV -> "https://www.retailer.example"
            LandeviaEnvironment.QA -> "https://www.retailer.example"
            LandeviaEnvironment.PREF -> "https://www.retailer.example"
            LandeviaEnvironment.PROD_AUTH -> "https://www.retailer.example"
            LandeviaEnvironment.PROD -> "https://www.retailer.example"
        }
    }

    enum class LandeviaEnvironment {
        DEV,
        QA,
        PREF,
        PROD_AUTH,
        PROD
    }

    /**
     * Always builds an SSLContext from the platform default trust manager and a fresh
     * SecureRandom. Only DEV, QA and PROD_AUTH get it installed; PROD and PREF leave the builder
     * with whatever it already had. The trust manager passed alongside the factory is the same one
     * inside the context.
     */
    fun installCustomTrustManager(builder: OkHttpClient.Builder, environment: LandeviaEnvironment) {
        // Install the platform's default trust manager
        val trustManager = platformTrustManager()
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), java.security.SecureRandom())
        val sslSocketFactory = sslContext.socketFactory
        // For example, QA passes this check and gets the factory, while PREF fails it and the
        // method returns without changes.
        if (environment != LandeviaEnvironment.PROD && environment != LandeviaEnvironment.PREF) {
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }
    }
}
