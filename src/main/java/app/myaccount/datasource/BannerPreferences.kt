/*
 * Stores, per customer, how often and when the birthday and subscription banners were dismissed,
 * and whether a newsletter subscription was started, in the given SharedPreferences. Each value
 * has its own key: a fixed prefix, a hyphen and the id. Two customers share an entry only when
 * their ids match. Reads return 0 or false for a missing key. Every write is committed
 * synchronously, so a read right after a write sees the new value.
 */
package app.myaccount.datasource

import android.content.SharedPreferences
import androidx.core.content.edit

class BannerPreferences(private val sharedPreferences: SharedPreferences) {
    /**
     * Reads the current count and stores that count plus one: with no stored value it writes 1,
     * and with 2 stored it writes 3.
     */
    fun incrementBirthdayBannerDismissCount(customerId: String) {
        val increasedBirthdayBannerDismissingNumber = getBirthdayBannerDismissingNumber(customerId) + 1
        // With commit = true the edit calls commit() rather than apply(), so the write is on disk
        // before this returns, and the calling thread waits for it.
        sharedPreferences.edit(commit = true) {
            putLong(birthdayBannerDismissingNumberKey(customerId), increasedBirthdayBannerDismissingNumber)
        }
    }

    fun incrementSubscriptionBannerDismissCount(customerId: String) {
        val increasedSubscriptionBannerDismissingNumber = getSubscriptionBannerDismissingNumber(customerId) + 1
        sharedPreferences.edit(commit = true) {
            putLong(subscriptionBannerDismissingNumberKey(customerId), increasedSubscriptionBannerDismissingNumber)
        }
    }

    /**
     * A customer who never closed the banner gets 0, so callers see time zero rather than a
     * missing value.
     */
    fun getBirthdayBannerLastClosingTime(customerId: String): Long =
        sharedPreferences.getLong(birthdayBannerLastClosingTimeKey(customerId), 0L)

    fun getBirthdayBannerDismissingNumber(customerId: String): Long =
        sharedPreferences.getLong(birthdayBannerDismissingNumberKey(customerId), 0L)

    fun getSubscriptionBannerLastClosingTime(customerId: String): Long =
        sharedPreferences.getLong(subscriptionBannerLastClosingTimeKey(customerId), 0L)

    fun getSubscriptionBannerDismissingNumber(customerId: String): Long =
        sharedPreferences.getLong(subscriptionBannerDismissingNumberKey(customerId), 0L)

    /**
     * Keyed by customer number rather than customer id; this stays false until
     * markNewsletterSubscriptionInitiated has run for the same number.
     */
    fun hasInitiatedNewsletterSubscription(customerNumber: String): Boolean =
        sharedPreferences.getBoolean(newsletterSubscriptionInitiatedKey(customerNumber), false)

    /**
     * Stores the caller's time value unchanged, so the unit is whatever the caller uses, and the
     * getter returns it as given.
     */
    fun setBirthdayBannerLastClosingTime(closingTime: Long, customerId: String) {
        sharedPreferences.edit(commit = true) {
            putLong(birthdayBannerLastClosingTimeKey(customerId), closingTime)
        }
    }

    fun setSubscriptionBannerLastClosingTime(closingTime: Long, customerId: String) {
        sharedPreferences.edit(commit = true) {
            putLong(subscriptionBannerLastClosingTimeKey(customerId), closingTime)
        }
    }

    /**
     * Only ever sets the flag to true; nothing here clears it again.
     */
    fun markNewsletterSubscriptionInitiated(customerNumber: String) {
        sharedPreferences.edit(commit = true) {
            putBoolean(newsletterSubscriptionInitiatedKey(customerNumber), true)
        }
    }

    /**
     * For customer id "42" the key is "PreferencesGaltaTixBannerLastClosingTime-42". An
     * empty id gives a key ending in "-", which every empty id shares.
     */
    private fun birthdayBannerLastClosingTimeKey(customerId: String): String =
        "$KEY_USER_BIRTHDAY_BANNER_LAST_CLOSING_TIME-$customerId"

    private fun birthdayBannerDismissingNumberKey(customerId: String): String =
        "$KEY_USER_BIRTHDAY_BANNER_DISMISSING_NUMBER-$customerId"

    private fun newsletterSubscriptionInitiatedKey(customerNumber: String): String =
        "$KEY_USER_NEWSLETTER_SUBSCRIPTION_INITIATED-$customerNumber"

    private fun subscriptionBannerLastClosingTimeKey(customerId: String): String =
        "$KEY_USER_SUBSCRIPTION_BANNER_LAST_CLOSING_TIME-$customerId"

    private fun subscriptionBannerDismissingNumberKey(customerId: String): String =
        "$KEY_USER_SUBSCRIPTION_BANNER_DISMISSING_NUMBER-$customerId"

    companion object {
        private const val KEY_USER_BIRTHDAY_BANNER_LAST_CLOSING_TIME =
            "PreferencesGaltaTixBannerLastClosingTime"
        private const val KEY_USER_BIRTHDAY_BANNER_DISMISSING_NUMBER =
            "PreferencesGaltaTixBannerDismissingNumber"
        private const val KEY_USER_NEWSLETTER_SUBSCRIPTION_INITIATED =
            "UserHasInitiatedNewsletterSubscription"
        private const val KEY_USER_SUBSCRIPTION_BANNER_LAST_CLOSING_TIME =
            "PreferencesSubscriptionBannerLastClosingTime"
        private const val KEY_USER_SUBSCRIPTION_BANNER_DISMISSING_NUMBER =
            "PreferencesSubscriptionBannerDismissingNumber"
    }
}
