package app.network.endpoint

import preferences.PreferenceStorage

/**
 * Provides the base URL for network requests.
 *
 * If a URL is stored in [serviceUrlStorage], it is returned.
 * Otherwise, the default endpoint provided during initialization is used.
 *
 * @property serviceUrlStorage Preference storage used to retrieve a stored base URL.
 * @property defaultEndpoint The fallback base URL used if no URL is stored.
 */
open class BaseUrlProvider(
    private val serviceUrlStorage: PreferenceStorage<String>,
    private val defaultEndpoint: String,
) {
    /**
     * Returns the base URL to be used for network requests.
     *
     * If a URL has been saved in [serviceUrlStorage], that URL will be returned.
     * Otherwise, the provided default URL is used.
     *
     * @return The base URL that should be used for network requests.
     */
    open fun getBaseUrl(): String {
        // Read on every call, so a newly stored URL takes effect on the next request build.
        val endpoint = serviceUrlStorage.get()

        // Only null falls back to the default. Any stored non-null value, blank included, is
        // returned unchanged.
        return endpoint ?: defaultEndpoint
    }
}
