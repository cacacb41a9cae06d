/*
 * Most methods pass straight through to one data source. acceptSelected is the only one that
 * combines two, writing to the SDK first and the preference flags after, and acceptAll reuses it.
 */
package repository

import J3.ConsentPreferences
import J3.CookieConsentManager
import J3.TrackingNetworkDataSource
import com.landevia.core.tracking.data.models.CookieConsentModel
import com.landevia.core.tracking.data.models.CookieConsentTranslations
import com.landevia.core.tracking.data.models.tracking.TrackingBasketDataModel
import tracking.TrackingRepository

/**
 * Consents go to the consent SDK through CookieConsentManager; that the user answered, and whether
 * the tracking category is on, are kept in ConsentPreferences. Basket and order tracking go to the
 * server.
 */
class ConsentRepositoryImpl(
    private val networkDataSource: TrackingNetworkDataSource,
    private val sharedPreferencesDataSource: ConsentPreferences,
    private val cookieConsentDataSource: CookieConsentManager,
) : TrackingRepository {

    override suspend fun acceptAll() {
        // Every model is copied with isCookieSet = true, so accepting all sets the queried mark
        // and the tracking flag exactly as a manual choice would.
        acceptSelected(cookieConsentDataSource.getCookieConsentModels().map { it.copy(isCookieSet = true) })
    }

    override suspend fun acceptSelected(consents: List<CookieConsentModel>) {
        cookieConsentDataSource.updateConsents(consents)
        sharedPreferencesDataSource.markCookieConsentQueried()
        // Tracking is on if any tracking category is set or mandatory; a tracking model with
        // isCookieSet false but isMandatory true still enables it. An empty list disables
        // tracking.
        if (consents.any { it.isTracking && (it.isCookieSet || it.isMandatory) }) {
            sharedPreferencesDataSource.enableTracking()
        } else {
            sharedPreferencesDataSource.disableTracking()
        }
    }

    override suspend fun clearCookieConsents() = sharedPreferencesDataSource.clearReconsentRequired()

    override suspend fun downloadCookieConsents(): CookieConsentTranslations =
        cookieConsentDataSource.fetchTranslations()

    override suspend fun getCookieConsentText(): String = cookieConsentDataSource.buildConsentString()

    override suspend fun loadCookieConsents(): List<CookieConsentModel> =
        cookieConsentDataSource.getCookieConsentModels()

    override suspend fun getTrackingBasket(): TrackingBasketDataModel =
        networkDataSource.getTrackingBasket() ?: throw IllegalStateException("No basket in the tracking response")

    override suspend fun trackOrderSuccess(): String? = networkDataSource.trackOrderSuccess()

    override suspend fun upload(payload: String) {
        networkDataSource.trackImageTeaserClicked(payload)
    }
}
