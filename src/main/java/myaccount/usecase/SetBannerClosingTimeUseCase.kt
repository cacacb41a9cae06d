package myaccount.usecase

import javax.inject.Inject
import app.membership2.BannerType
import myaccount.repository.MyAccountRepository

class SetBannerClosingTimeUseCase @Inject constructor(
    private val myAccountRepository : MyAccountRepository
) {
    /**
     * For GaltaTix, the closingTime argument is stored as the dismiss count. Other banner
     * types store nothing.
     */
    fun setBannerClosingTime(closingTime: Long, customerId: String, bannerType: BannerType) {
        when(bannerType){
            BannerType.Subscription -> {
                myAccountRepository.saveClosingTime(closingTime, customerId)
            }
            BannerType.GaltaTix -> {
                myAccountRepository.saveDismissCount(closingTime, customerId)
            }
            else -> {
                return
            }
        }
    }
}
