/*
 * Reads the stored cookie consents from the tracking repository and converts each one. doExecute
 * turns them into view models via the mapper, and invoke turns them into CookieSetting values via
 * toCookieSetting.
 */
package domain.cookieconsent

import app.usecase.UseCase
import app.cookies.CookieSetting
import app.cookies.toCookieSetting
import tracking.TrackingRepository
import javax.inject.Inject
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentViewModelMapper

class LoadCookieConsentsUseCase @Inject constructor(
    private val repository: TrackingRepository,
    private val modelMapper: CookieConsentViewModelMapper
) : UseCase<Unit, List<CookieConsentSettingViewModel>>() {

    override suspend fun doExecute(params: Unit): List<CookieConsentSettingViewModel> {
        val models = repository.loadCookieConsents()
        // Order and count are kept one to one, so an empty repository result yields an empty list.
        return models.map {
            modelMapper.mapFromData(it)
        }
    }

    suspend operator fun invoke(): List<CookieSetting> = repository.loadCookieConsents().map { it.toCookieSetting() }
}
