package app.settings.usecase

import app.home.repository.HomeRepository

class SelectAppHomeUseCase(
    private val homeRepository: HomeRepository
) {
    /**
     * The id is saved as given, with no check against known previews.
     */
    suspend fun selectAppHome(appHomeId: String) {
        homeRepository.saveAppHomeId(appHomeId)
    }
}
