/*
 * Hilt module that wires the deeplink chain in the application-wide singleton scope: the URL
 * content service goes into the data source, the data source into the repository, and the
 * repository into the extraction use case.
 */
package deeplink

import app.deeplink2.DeeplinkRepository
import app.network.UrlContentService
import deeplink.datasource.DeeplinkDataSource
import deeplink.usecase.ExtractDeepLinkUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DeeplinkFactory {
    @Provides
    @Singleton
    fun createDeeplinkDataSource(
        requestUrlAsHTMLService: UrlContentService
    ): DeeplinkDataSource {
        return DeeplinkDataSource(requestUrlAsHTMLService = requestUrlAsHTMLService)
    }

    @Provides
    @Singleton
    fun createDeeplinkRepository(deeplinkDataSource: DeeplinkDataSource): DeeplinkRepository {
        return DeeplinkRepository(deeplinkDataSource)
    }

    /**
     * Because of the singleton scope, every injection point shares this one use case instance.
     */
    @Provides
    @Singleton
    fun createDeeplinkUseCase(repository: DeeplinkRepository): ExtractDeepLinkUseCase {
        return ExtractDeepLinkUseCase(repository)
    }
}
