/*
 * Stores the chosen app home id through HomeRepository.saveAppHomeId; the id is passed on without
 * checks.
 */
package app.settings.usecase

import javax.inject.Inject
import app.home.repository.HomeRepository

class SelectAppHomeUseCase @Inject constructor(
    private val homeRepository: HomeRepository
) {
    suspend fun selectAppHome(appHomeId: String) {
        homeRepository.saveAppHomeId(appHomeId)
    }
}
