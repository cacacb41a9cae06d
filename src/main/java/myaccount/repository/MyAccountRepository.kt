/*
 * Declares the account operations callers use: non-suspending per-customer reads and writes keyed
 * by a customer identifier, and suspend calls that post newsletter and birthdate requests or fetch
 * account data and configuration. The interface holds no state, so where values are stored and
 * which call must come first is left to implementations.
 */
package myaccount.repository

import com.landevia.data.myaccount.model.BirthDateDataModel
import com.landevia.data.myaccount.model.BirthDateRequestBody
import com.landevia.data.myaccount.model.MyAccountDataModel
import com.landevia.data.myaccount.model.NewsletterSubscriptionDataModel
import com.landevia.data.myaccount.model.widget.NewsletterSubscriptionViewDataModel
import com.priritra.landevia.core.remote.config.MyAccountConfiguration

interface MyAccountRepository {

    fun saveCustomerNumber(customerNumber: String)
    fun isCustomerEligible(customerNumber: String): Boolean
    fun saveClosingTime(closingTime: Long, customerId: String)
    fun getDismissCount(customerId: String): Long
    fun getLastDismissTime(customerId: String): Long
    fun saveDismissCount(closingTime: Long, customerId: String)
    fun getClosingTime(customerId: String): Long
    fun getLastPromptTime(customerId: String): Long
    fun clearCustomerData(customerId: String)
    fun clearNewsletterState(customerId: String)
    /**
     * The request body is nullable, so a subscription can be posted without one.
     */
    suspend fun postNewsletterSubscription(requestBody: BirthDateRequestBody?): NewsletterSubscriptionDataModel
    suspend fun postBirthdate(requestBody: BirthDateRequestBody): BirthDateDataModel
    suspend fun fetchNewsletterSubscriptionView(): NewsletterSubscriptionViewDataModel
    suspend fun fetchMyAccountConfiguration(): MyAccountConfiguration
    /**
     * Both flags are nullable, so callers can leave either one unset.
     */
    suspend fun fetchMyAccount(
        isNewAccount: Boolean?, isNewsletterAccepted: Boolean?
    ): MyAccountDataModel
}
