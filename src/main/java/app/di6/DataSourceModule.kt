/*
 * Builds the account-area data sources for the singleton component. The three network sources each
 * combine the shared ConfigurationManager and Gson with their own Retrofit service proxy from
 * ApiServiceModule, and the banner preferences wrap the app's SharedPreferences. Hilt has to find
 * bindings for ConfigurationManager, Gson and SharedPreferences somewhere in the graph, or
 * compilation fails. RepositoryModule then takes all four results.
 */
package app.di6

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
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
 * Each provider builds one instance, which Hilt shares across the app (@Singleton).
 */
@Module
@InstallIn(SingletonComponent::class)
object DataSourceModule {

    @Provides
    @Singleton
    fun provideBirthdateNetworkDataSource(
        configManager: ConfigurationManager,
        birthdateApiService: BirthdateApiService,
        gson: Gson,
    ): BirthdateNetworkDataSource = BirthdateNetworkDataSource(configManager, birthdateApiService, gson)

    /**
     * The binding is keyed by the return type MyAccountDataSource, so consumers inject that type,
     * whatever this method is called.
     */
    @Provides
    @Singleton
    fun provideMyAccountNetworkDataSource(
        configManager: ConfigurationManager,
        myAccountApiService: MyAccountApiService,
        gson: Gson,
    ): MyAccountDataSource = MyAccountDataSource(configManager, myAccountApiService, gson)

    /**
     * Consumers inject NewsletterSubscriptionNetworkDataSource. The service proxy is the one built
     * from the shared Retrofit.
     */
    @Provides
    @Singleton
    fun provideSubscriptionNetworkDataSource(
        configManager: ConfigurationManager,
        subscriptionApiService: SubscriptionApiService,
        gson: Gson,
    ): NewsletterSubscriptionNetworkDataSource = NewsletterSubscriptionNetworkDataSource(configManager, subscriptionApiService, gson)

    /**
     * Hilt keys this by BannerPreferences, not by the method name, so callers ask for
     * BannerPreferences.
     */
    @Provides
    @Singleton
    fun provideNlSubscriptionSharedPreferencesDataSource(
        sharedPreferences: SharedPreferences,
    ): BannerPreferences = BannerPreferences(sharedPreferences)
}
