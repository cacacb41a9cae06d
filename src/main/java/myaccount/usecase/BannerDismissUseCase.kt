package myaccount.usecase

import javax.inject.Inject
import app.membership2.BannerType
import myaccount.repository.MyAccountRepository

class BannerDismissUseCase @Inject constructor(
    private val myAccountRepository: MyAccountRepository
) {
    /**
     * Only Subscription and GaltaTix banners have stored state to clear. Any other banner
     * type does nothing.
     */
    fun dismissBanner(customerId: String, bannerType: BannerType) {
        when(bannerType) {
            BannerType.Subscription -> {
                myAccountRepository.clearNewsletterState(customerId)
            }
            BannerType.GaltaTix -> {
                myAccountRepository.clearCustomerData(customerId)
            }
            else -> {
                return
            }
        }
    }
}
