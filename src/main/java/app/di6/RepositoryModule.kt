/*
 * Binds the MyAccountRepository interface to MyAccountRepositoryImpl, built from the four
 * singleton data sources that DataSourceModule provides.
 */
package app.di6

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.myaccount.datasource.BirthdateNetworkDataSource
import app.myaccount.datasource.BannerPreferences
import app.myaccount.datasource.MyAccountDataSource
import app.myaccount.datasource.NewsletterSubscriptionNetworkDataSource
import myaccount.repository.MyAccountRepository
import myaccount.repository.MyAccountRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * The arguments are passed in the order of the MyAccountRepositoryImpl constructor. Callers
     * depend only on the MyAccountRepository interface, so the implementation can be swapped here.
     */
    @Provides
    @Singleton
    fun provideSubscriptionRepository(
        subscriptionNetworkDataSource: NewsletterSubscriptionNetworkDataSource,
        nlSubscriptionSharedPreferencesDataSource: BannerPreferences,
        birthdateNetworkDataSource: BirthdateNetworkDataSource,
        myAccountDataSource: MyAccountDataSource,
    ): MyAccountRepository = MyAccountRepositoryImpl(
        subscriptionNetworkDataSource,
        nlSubscriptionSharedPreferencesDataSource,
        birthdateNetworkDataSource,
        myAccountDataSource,
    )
}
