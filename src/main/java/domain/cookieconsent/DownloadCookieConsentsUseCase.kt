/*
 * Fetches the consent-sheet texts from the tracking repository and copies them into one of two
 * shapes. doExecute fills a view model field by field, while invoke builds a CookieTranslations
 * positionally. Each call downloads again, and nothing is cached here.
 */
package domain.cookieconsent

import app.usecase.UseCase
import app.cookies.CookieTranslations
import tracking.TrackingRepository
import javax.inject.Inject
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentTranslationsViewModel

class DownloadCookieConsentsUseCase @Inject constructor(private val repository: TrackingRepository) :
    UseCase<Unit, CookieConsentTranslationsViewModel>() {

    override suspend fun doExecute(params: Unit): CookieConsentTranslationsViewModel {
        val translations = repository.downloadCookieConsents()

        // apply sets the seven text fields on a freshly constructed instance.
        return CookieConsentTranslationsViewModel().apply {
            title = translations.title
            explanationText = translations.explanationText
            overviewInfoText = translations.overviewInfoText
            acceptAllText = translations.acceptAllText
            acceptSelectedText = translations.acceptSelectedText
            alwaysActiveText = translations.alwaysActiveText
            cookieSettingButtonText = translations.cookieSettingButtonText
        }
    }

    /** The texts of the consent sheets. */
    suspend operator fun invoke(): CookieTranslations = repository.downloadCookieConsents().let {
        // The arguments are positional, so their order must match the CookieTranslations
        // constructor. Here overviewInfoText precedes explanationText, the reverse of the order
        // doExecute assigns them.
        CookieTranslations(
            it.title, it.overviewInfoText, it.explanationText, it.acceptAllText, it.acceptSelectedText, it.alwaysActiveText,
            it.cookieSettingButtonText,
        )
    }
}
