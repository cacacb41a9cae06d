package app.di6

import app.myaccount.datasource.BirthdateNetworkDataSource
import app.myaccount.datasource.BannerPreferences
import app.myaccount.datasource.MyAccountDataSource
import app.myaccount.datasource.NewsletterSubscriptionNetworkDataSource
import myaccount.repository.MyAccountRepository
import myaccount.repository.MyAccountRepositoryImpl

object RepositoryModule {

    /**
     * Arguments go to MyAccountRepositoryImpl by position, so keep their order matched to its
     * constructor. The return type exposes only MyAccountRepository.
     */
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
