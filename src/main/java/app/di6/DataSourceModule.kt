package app.di6

import android.content.SharedPreferences
import app.myaccount.api.BirthdateApiService
import app.myaccount.api.MyAccountApiService
import app.myaccount.api.SubscriptionApiService
import app.myaccount.datasource.BannerPreferences
import app.myaccount.datasource.BirthdateNetworkDataSource
import app.myaccount.datasource.MyAccountDataSource
import app.myaccount.datasource.NewsletterSubscriptionNetworkDataSource
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

/**
 * Every provider builds a new instance on each call; nothing here caches or shares one.
 */
object DataSourceModule {

    /**
     * The three network sources all take the ConfigurationManager, their own API service and Gson,
     * in that order.
     */
    fun provideBirthdateNetworkDataSource(
        configManager: ConfigurationManager,
        birthdateApiService: BirthdateApiService,
        gson: Gson,
    ): BirthdateNetworkDataSource = BirthdateNetworkDataSource(configManager, birthdateApiService, gson)

    fun provideMyAccountNetworkDataSource(
        configManager: ConfigurationManager,
        myAccountApiService: MyAccountApiService,
        gson: Gson,
    ): MyAccountDataSource = MyAccountDataSource(configManager, myAccountApiService, gson)

    fun provideSubscriptionNetworkDataSource(
        configManager: ConfigurationManager,
        subscriptionApiService: SubscriptionApiService,
        gson: Gson,
    ): NewsletterSubscriptionNetworkDataSource = NewsletterSubscriptionNetworkDataSource(configManager, subscriptionApiService, gson)

    /**
     * Returns BannerPreferences backed by the supplied SharedPreferences; which preferences file
     * is used is the caller's choice.
     */
    fun provideNlSubscriptionSharedPreferencesDataSource(
        sharedPreferences: SharedPreferences,
    ): BannerPreferences = BannerPreferences(sharedPreferences)
}
