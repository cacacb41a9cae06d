package tracking

import com.landevia.core.tracking.data.models.CookieConsentModel
import com.landevia.core.tracking.data.models.CookieConsentTranslations
import com.landevia.core.tracking.data.models.tracking.TrackingBasketDataModel

/**
 * The cookie consents and the tracking calls to the shop's server, as the consent use cases, the
 * tracking manager and the checkout read them. Implemented by repository.ConsentRepositoryImpl.
 */
interface TrackingRepository {
    /** Gives consent to every category. */
    suspend fun acceptAll()

    /** Stores the consents as the user set them; mandatory categories stay consented. */
    suspend fun acceptSelected(consents: List<CookieConsentModel>)

    /** Marks the consent as given again after a reconsent was asked for. */
    suspend fun clearCookieConsents()

    suspend fun downloadCookieConsents(): CookieConsentTranslations

    /** The consent query (otConsentString=...) that web pages get. */
    suspend fun getCookieConsentText(): String

    suspend fun loadCookieConsents(): List<CookieConsentModel>

    suspend fun getCookieConsents(): List<CookieConsentModel> = loadCookieConsents()

    /** The basket as the tracking reads it; fails when the server sends none. */
    suspend fun getTrackingBasket(): TrackingBasketDataModel

    suspend fun trackOrderSuccess(): String?

    /** Sends a decision's engagement (the upload worker's payload) to the server. */
    suspend fun upload(payload: String)
}
