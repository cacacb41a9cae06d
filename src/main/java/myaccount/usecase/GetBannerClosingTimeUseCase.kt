package myaccount.usecase

import javax.inject.Inject
import app.membership2.BannerType
import myaccount.repository.MyAccountRepository

class GetBannerClosingTimeUseCase @Inject constructor(
    private val myAccountRepository: MyAccountRepository
) {
    /**
     * Subscription reads its closing time and GaltaTix its last prompt time. Any other
     * banner type yields 0.
     */
    fun getBannerClosingTime(customerId: String, bannerType: BannerType): Long {
        return when(bannerType) {
            BannerType.Subscription -> {
                myAccountRepository.getClosingTime(customerId)
            }
            BannerType.GaltaTix -> {
                myAccountRepository.getLastPromptTime(customerId)
            }
            else -> {
                0L
            }
        }
    }
}
