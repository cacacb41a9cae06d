package app.config.network

import app.config.api.StaticConfigApi
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

object AppConfigurationApiModule {

    /**
     * Retrofit creates the StaticConfigApi implementation at runtime; one shared instance per
     * component.
     */
    @Singleton
    @Provides
    fun createApiService(retrofit: Retrofit): StaticConfigApi =
        retrofit.create(StaticConfigApi::class.java)
}
