/*
 * Reports whether the user has picked a home preview, answering straight from
 * HomeRepository.hasSelectedPreview.
 */
package app.settings.usecase

import javax.inject.Inject
import app.home.repository.HomeRepository

class IsHomeCustomizedUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
) {
    suspend fun isCustomized(): Boolean {
        return homeRepository.hasSelectedPreview()
    }
}
