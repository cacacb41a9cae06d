/*
 * Binds AccountRepository to a single AccountRepositoryImpl for the whole application.
 */
package app.di5

import app.account.AccountRepository
import app.account.AccountRepositoryImpl
import app.cache.TimedCache
import app.myaccount.datasource.MyAccountDataSource
import app.session.datasource.CookieDataSource
import app.session.datasource.SessionNetworkDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Data Repository Module
 */
@Module
@InstallIn(SingletonComponent::class)
object DataRepositoryModule {

    /**
     * Receives the singleton TimedCache from ConfigModule, so any other holder of that cache sees
     * the same entries. MyAccountDataSource is passed under the parameter name
     * myAccountConfigurationNetworkDataSource.
     */
    @Provides
    @Singleton
    fun provideDataRepository(
        cacheDataSource: TimedCache,
        sessionNetworkDataSource: SessionNetworkDataSource,
        myAccountDataSource: MyAccountDataSource,
        cookieDataSource: CookieDataSource
    ): AccountRepository = AccountRepositoryImpl(
        cacheDataSource = cacheDataSource,
        sessionNetworkDataSource = sessionNetworkDataSource,
        myAccountConfigurationNetworkDataSource = myAccountDataSource,
        cookieDataSource = cookieDataSource
    )

}
