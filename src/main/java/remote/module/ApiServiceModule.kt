/*
 * Hilt module binding the preview API to a Retrofit-generated implementation.
 */
package remote.module

import homeapi.AppHomePreviewApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ApiServiceModule {

    /**
     * Unscoped, so each injection calls retrofit.create again and gets a fresh proxy.
     */
    @Provides
    fun createApiService(retrofit: Retrofit): AppHomePreviewApi =
        retrofit.create(AppHomePreviewApi::class.java)
}
