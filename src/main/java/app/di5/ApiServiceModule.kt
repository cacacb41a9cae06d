/*
 * Hilt module in the singleton component that turns Retrofit instances into API implementations,
 * each created once. UrlContentService comes from the @PlainRetrofit-qualified Retrofit and
 * OrderTrackingApi from the unqualified one.
 */
package app.di5

import app.network.UrlContentService
import app.tracking.api.OrderTrackingApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.modules.PlainRetrofit
import retrofit2.Retrofit

/**
 * Service module
 */
@InstallIn(SingletonComponent::class)
@Module
class ApiServiceModule {

    /**
     * @param retrofit [Retrofit]
     */
    @Provides
    @Singleton
    fun provideSessionApi(@PlainRetrofit retrofit: Retrofit): UrlContentService =
        retrofit.create(UrlContentService::class.java)


    @Provides
    @Singleton
    fun provideUserApi(retrofit: Retrofit): OrderTrackingApi =
        retrofit.create(OrderTrackingApi::class.java)
}
