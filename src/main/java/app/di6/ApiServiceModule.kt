package app.di6

import app.myaccount.api.BirthdateApiService
import app.myaccount.api.MyAccountApiService
import app.myaccount.api.SubscriptionApiService
import retrofit2.Retrofit

/**
 * Each call makes a new service proxy from the given Retrofit, so the base URL and converters come
 * from that instance.
 */
object ApiServiceModule {

    fun provideBirthdateApiService(retrofit: Retrofit): BirthdateApiService = retrofit.create(BirthdateApiService::class.java)

    fun provideMyAccountApiService(retrofit: Retrofit): MyAccountApiService = retrofit.create(MyAccountApiService::class.java)

    fun provideSubscriptionApiService(retrofit: Retrofit): SubscriptionApiService = retrofit.create(SubscriptionApiService::class.java)
}
