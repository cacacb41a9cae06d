package app.di6

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.myaccount.api.BirthdateApiService
import app.myaccount.api.MyAccountApiService
import app.myaccount.api.SubscriptionApiService
import retrofit2.Retrofit

/**
 * One service proxy each for the app, made from the given Retrofit, so the base URL and converters
 * come from that instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiServiceModule {

    @Provides
    @Singleton
    fun provideBirthdateApiService(retrofit: Retrofit): BirthdateApiService = retrofit.create(BirthdateApiService::class.java)

    @Provides
    @Singleton
    fun provideMyAccountApiService(retrofit: Retrofit): MyAccountApiService = retrofit.create(MyAccountApiService::class.java)

    @Provides
    @Singleton
    fun provideSubscriptionApiService(retrofit: Retrofit): SubscriptionApiService = retrofit.create(SubscriptionApiService::class.java)
}
