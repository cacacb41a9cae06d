/*
 * Use case that takes no input. doExecute reads the tracking basket from the repository, then
 * hands it to the mapper to build the TrackingBasketViewModel it returns.
 */
package app.domain.usecase

import app.usecase.UseCase
import tracking.TrackingRepository
import tracking.basket.TrackingBasketMapper
import tracking.basket.TrackingBasketViewModel

internal class TrackingBasketUseCase(
    private val repository: TrackingRepository,
    private val dataMapper: TrackingBasketMapper,
) : UseCase<Unit, TrackingBasketViewModel>() {

    override suspend fun doExecute(params: Unit): TrackingBasketViewModel {
        val trackingBasket = repository.getTrackingBasket()
        return dataMapper.toTrackingBasketViewModel(trackingBasket)
    }
}
