/*
 * Hilt singleton module that creates one StaticConfigApi implementation from the injected Retrofit
 * instance through Retrofit.create, shared across the app.
 */
package app.config.network

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import dagger.Module
import app.config.api.StaticConfigApi
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AppConfigurationApiModule {

    @Singleton
    @Provides
    fun createApiService(retrofit: Retrofit): StaticConfigApi =
        retrofit.create(StaticConfigApi::class.java)
}
