package remote.module

import homeapi.AppHomePreviewApi
import retrofit2.Retrofit

object ApiServiceModule {

    /**
     * Retrofit builds the implementation from the AppHomePreviewApi interface.
     */
    fun createApiService(retrofit: Retrofit): AppHomePreviewApi =
        retrofit.create(AppHomePreviewApi::class.java)
}
