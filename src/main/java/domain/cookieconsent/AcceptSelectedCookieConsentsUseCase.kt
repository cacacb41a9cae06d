/*
 * Stores a chosen subset of cookie consents in the tracking repository. It takes either view
 * models, mapped through the mapper, or CookieSetting values, converted with toConsentModel.
 */
package domain.cookieconsent

import app.usecase.UseCase
import app.cookies.CookieSetting
import app.cookies.toConsentModel
import tracking.TrackingRepository
import javax.inject.Inject
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentViewModelMapper

class AcceptSelectedCookieConsentsUseCase @Inject constructor(
    private val repository: TrackingRepository,
    private val modelMapper: CookieConsentViewModelMapper
) : UseCase<List<CookieConsentSettingViewModel>, Boolean>() {

    override suspend fun doExecute(params: List<CookieConsentSettingViewModel>): Boolean {
        repository.acceptSelected(params.map { modelMapper.mapToData(it) })
        return true
    }

    /**
     * This skips doExecute and returns whatever acceptSelected returns rather than true. An empty
     * list is passed through unchanged.
     */
    suspend operator fun invoke(settings: List<CookieSetting>) =
        repository.acceptSelected(settings.map { it.toConsentModel() })
}
