/*
 * Implements the repository purely by delegation: the non-suspending methods forward to the banner
 * preferences store, and the suspend methods forward to three network-backed sources and return
 * their results unchanged. It keeps no state beyond the four injected sources, so all persistence
 * and any exceptions come from them. Each method maps to one store call whose name can differ from
 * its own, so the body, not the method name, shows which stored value is read or written.
 */
package myaccount.repository

import app.myaccount.datasource.BannerPreferences
import app.myaccount.datasource.BirthdateNetworkDataSource
import app.myaccount.datasource.MyAccountDataSource
import app.myaccount.datasource.NewsletterSubscriptionNetworkDataSource
import com.landevia.data.myaccount.model.BirthDateDataModel
import com.landevia.data.myaccount.model.BirthDateRequestBody
import com.landevia.data.myaccount.model.MyAccountDataModel
import com.landevia.data.myaccount.model.NewsletterSubscriptionDataModel
import com.landevia.data.myaccount.model.widget.NewsletterSubscriptionViewDataModel
import com.priritra.landevia.core.remote.config.MyAccountConfiguration

/**
 * The preferences source backs every non-suspending method, and the other three back only the
 * suspend calls.
 */
internal class MyAccountRepositoryImpl(
    private val subscriptionNetworkDataSource: NewsletterSubscriptionNetworkDataSource,
    private val sharedPreferencesDataSource: BannerPreferences,
    private val birthdateNetworkDataSource: BirthdateNetworkDataSource,
    private val myAccountDataSource: MyAccountDataSource
): MyAccountRepository {

    override fun saveCustomerNumber(customerNumber: String) {
        sharedPreferencesDataSource.markNewsletterSubscriptionInitiated(customerNumber)
    }

    override fun isCustomerEligible(customerNumber: String): Boolean {
        return sharedPreferencesDataSource.hasInitiatedNewsletterSubscription(customerNumber)
    }

    override fun saveClosingTime(closingTime: Long, customerId: String) {
        sharedPreferencesDataSource.setSubscriptionBannerLastClosingTime(closingTime, customerId)
    }

    override fun getDismissCount(customerId: String): Long {
        return sharedPreferencesDataSource.getBirthdayBannerDismissingNumber(customerId)
    }

    /**
     * Reads getSubscriptionBannerDismissingNumber, so the value returned is whatever the store
     * keeps under that subscription banner entry.
     */
    override fun getLastDismissTime(customerId: String): Long {
        return sharedPreferencesDataSource.getSubscriptionBannerDismissingNumber(customerId)
    }

    /**
     * The closingTime argument is written as the birthday banner's last closing time, and no count
     * is computed here.
     */
    override fun saveDismissCount(closingTime: Long, customerId: String) {
        sharedPreferencesDataSource.setBirthdayBannerLastClosingTime(closingTime, customerId)
    }

    override fun getClosingTime(customerId: String): Long {
        return sharedPreferencesDataSource.getSubscriptionBannerLastClosingTime(customerId)
    }

    override fun getLastPromptTime(customerId: String): Long {
        return sharedPreferencesDataSource.getBirthdayBannerLastClosingTime(customerId)
    }

    /**
     * Removes nothing itself; it only asks the store to increment the birthday banner dismiss
     * count for this customer.
     */
    override fun clearCustomerData(customerId: String) {
        sharedPreferencesDataSource.incrementBirthdayBannerDismissCount(customerId)
    }

    /**
     * Likewise, this only asks the store to increment the subscription banner dismiss count for
     * this customer.
     */
    override fun clearNewsletterState(customerId: String) {
        sharedPreferencesDataSource.incrementSubscriptionBannerDismissCount(customerId)
    }

    override suspend fun postNewsletterSubscription(
        requestBody: BirthDateRequestBody?
    ) : NewsletterSubscriptionDataModel {
        // A null body is forwarded as is, so the network source decides how to handle it.
        return subscriptionNetworkDataSource.subscribeToNewsletter(
            requestBody = requestBody
        )
    }

    override suspend fun postBirthdate(
        requestBody: BirthDateRequestBody
    ) : BirthDateDataModel {
        return birthdateNetworkDataSource.saveUserBirthdate(
            requestBody = requestBody
        )
    }

    override suspend fun fetchNewsletterSubscriptionView() : NewsletterSubscriptionViewDataModel {
        return subscriptionNetworkDataSource.getNewsletterSubscriptionView()
    }

    override suspend fun fetchMyAccountConfiguration(): MyAccountConfiguration {
        // Relies on the data source's default arguments
        return myAccountDataSource.getMyAccountConfiguration()
    }

    override suspend fun fetchMyAccount(
        isNewAccount: Boolean?, isNewsletterAccepted: Boolean?
    ): MyAccountDataModel {
        // The nullable flags pass through unchanged in positional order, so reordering the
        // source's parameters would silently swap their meaning.
        return myAccountDataSource.getMyAccount(
            isNewAccount,
            isNewsletterAccepted
        )
    }
}
