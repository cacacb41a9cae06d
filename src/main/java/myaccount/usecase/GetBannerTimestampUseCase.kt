package myaccount.usecase

import javax.inject.Inject
import app.membership2.BannerType
import myaccount.repository.MyAccountRepository

class GetBannerTimestampUseCase @Inject constructor(
    private val myAccountRepository: MyAccountRepository
) {
    /**
     * Reads a stored value per banner type. GaltaTix reads the dismiss count, and other
     * types return 0.
     */
    fun getBannerTimestamp(customerId: String, bannerType: BannerType): Long {
        return when(bannerType) {
            BannerType.Subscription -> {
                myAccountRepository.getLastDismissTime(customerId)
            }
            BannerType.GaltaTix -> {
                myAccountRepository.getDismissCount(customerId)
            }
            else -> {
                0L
            }
        }
    }
}
