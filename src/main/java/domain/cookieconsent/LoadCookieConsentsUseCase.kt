package domain.cookieconsent

import app.usecase.UseCase
import tracking.TrackingRepository
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentViewModelMapper

class LoadCookieConsentsUseCase(
    private val repository: TrackingRepository,
    private val modelMapper: CookieConsentViewModelMapper
) : UseCase<Unit, List<CookieConsentSettingViewModel>>() {

    /**
     * Maps each stored consent in repository order; an empty result yields an empty list.
     */
    override suspend fun doExecute(params: Unit): List<CookieConsentSettingViewModel> {
        val models = repository.loadCookieConsents()
        return models.map {
            modelMapper.mapFromData(it)
        }
    }
}
