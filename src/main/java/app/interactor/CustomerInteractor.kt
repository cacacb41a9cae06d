/*
 * Gathers newsletter, banner, barcode and sign-up operations for the account behind one injected
 * class. Newsletter calls build a use case on each call and answer through callbacks. Banner calls
 * go straight to the injected use cases and return at once. The barcode and sign-up calls are
 * suspend functions that return a Result.
 */
package app.interactor

import app.account.AccountRepository
import app.barcode.GetBarcodeViewUseCase
import app.barcode.ui.MyAccountAndBarcodeViewUiModel
import app.core.Result
import app.membership2.BannerType
import app.registration.usecase.AccountSignUpUseCase
import app.registration2.SignUpRepository
import app.usecase.CoroutineCallbacks
import app.usecases.FetchNewsletterStatusUseCase
import app.usecases.IsEmailRegisteredUseCase
import data.registration.model.SignUpData
import data.registration.model.SignUpQueryData
import myaccount.usecase.BannerDismissUseCase
import myaccount.usecase.CustomerNumberValidityUseCase
import myaccount.usecase.GetBannerClosingTimeUseCase
import myaccount.usecase.GetBannerTimestampUseCase
import myaccount.usecase.SetBannerClosingTimeUseCase
import javax.inject.Inject

/**
 * Banner methods fix the BannerType, so Subscription and GaltaTix state is kept apart per
 * customer id.
 */
class CustomerInteractor @Inject constructor(private val repository: AccountRepository,
                         private val registrationRepository: SignUpRepository,
                         private val getBarcodeViewUseCase: GetBarcodeViewUseCase,
                         private val getNewsletterSubscriptionInitiatedStatusUseCase: CustomerNumberValidityUseCase,
                         private val getBannerLastClosingTimeUseCase: GetBannerClosingTimeUseCase,
                         private val saveBannerClosingTimeUseCase: SetBannerClosingTimeUseCase,
                         private val getBannerDismissingNumberUseCase: GetBannerTimestampUseCase,
                         private val addBannerDismissingNumberUseCase: BannerDismissUseCase) {

    fun subscribeNewsletter(email: String,
                                 onSuccess: (Boolean) -> Unit,
                                 onError: (Throwable) -> Unit) {

        // The email goes to FetchNewsletterStatusUseCase, which is built from the sign-up
        // repository, and its Boolean result reaches onSuccess.
        FetchNewsletterStatusUseCase(registrationRepository)
            .execute(email, CoroutineCallbacks(onSuccess, onError))
    }

    fun unsubscribeNewsletter(email: String,
                                   onSuccess: (Boolean) -> Unit,
                                   onError: (Throwable) -> Unit) {
        // Unlike subscribing, this path uses the account repository, through
        // IsEmailRegisteredUseCase.
        IsEmailRegisteredUseCase(repository)
            .execute(email, CoroutineCallbacks(onSuccess, onError))
    }

    fun isNewsletterSubscriptionInitiated(customerNumber :String):Boolean {
        // Answers synchronously from the injected use case, with no callback or coroutine
        // involved.
        return getNewsletterSubscriptionInitiatedStatusUseCase.isCustomerNumberValid(customerNumber)
    }

    /**
     * Each banner has four operations (dismiss, save closing time, read closing time, read count),
     * all keyed by customer id. The birthday methods below repeat them with GaltaTix.
     */
    fun addSubscriptionBannerDismissal(customerId: String) {
        // Passes the customer id with BannerType.Subscription so that the dismissal is recorded
        // for that banner.
        addBannerDismissingNumberUseCase.dismissBanner(customerId, BannerType.Subscription)
    }

    fun saveSubscriptionBannerClosingTime(closingTime: Long, customerId: String) {
        // The caller supplies the closing time as a Long, and no clock is read here.
        saveBannerClosingTimeUseCase.setBannerClosingTime(closingTime, customerId, BannerType.Subscription)
    }

    fun getSubscriptionBannerLastClosingTime(customerId: String): Long {
        return getBannerLastClosingTimeUseCase.getBannerClosingTime(customerId, BannerType.Subscription)
    }

    fun getSubscriptionBannerDismissCount(customerId: String): Long {
        // The count is read through getBannerTimestamp, using the Subscription type.
        return getBannerDismissingNumberUseCase.getBannerTimestamp(customerId, BannerType.Subscription)
    }

    fun addBirthdayBannerDismissal(customerId: String) {
        // This is the same dismissal call as for Subscription, but it is made with GaltaTix.
        addBannerDismissingNumberUseCase.dismissBanner(customerId, BannerType.GaltaTix)

    }

    fun saveBirthdayBannerClosingTime(closingTime: Long, customerId: String) {
        saveBannerClosingTimeUseCase.setBannerClosingTime(closingTime,customerId, BannerType.GaltaTix)
    }

    fun getBirthdayBannerLastClosingTime(customerId: String): Long {
        return getBannerLastClosingTimeUseCase.getBannerClosingTime(customerId, BannerType.GaltaTix)
    }

    fun getBirthdayBannerDismissCount(customerId: String): Long {
        return getBannerDismissingNumberUseCase.getBannerTimestamp(customerId, BannerType.GaltaTix)
    }

    suspend fun getBarcodeView(): Result<MyAccountAndBarcodeViewUiModel> {
        // Suspends until the injected use case returns, and the outcome comes back as a Result
        // instead of through callbacks.
        return getBarcodeViewUseCase.execute()
    }

    suspend fun submitCustomerData(data: SignUpQueryData): Result<SignUpData> {
        // A new sign-up use case is built on each call from the sign-up repository, and its Result
        // is returned unchanged.
        val signUpData = AccountSignUpUseCase(registrationRepository).execute(data)
        return signUpData
    }
}
