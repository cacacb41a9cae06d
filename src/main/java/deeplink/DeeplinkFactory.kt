package deeplink

import app.deeplink2.DeeplinkRepository
import app.network.UrlContentService
import deeplink.datasource.DeeplinkDataSource
import deeplink.usecase.ExtractDeepLinkUseCase

/**
 * Builds the deeplink chain one layer at a time: data source, then repository, then use case, each
 * wrapping the previous one.
 */
class DeeplinkFactory {
    fun createDeeplinkDataSource(
        requestUrlAsHTMLService: UrlContentService
    ): DeeplinkDataSource {
        return DeeplinkDataSource(requestUrlAsHTMLService = requestUrlAsHTMLService)
    }

    fun createDeeplinkRepository(deeplinkDataSource: DeeplinkDataSource): DeeplinkRepository {
        return DeeplinkRepository(deeplinkDataSource)
    }

    fun createDeeplinkUseCase(repository: DeeplinkRepository): ExtractDeepLinkUseCase {
        return ExtractDeepLinkUseCase(repository)
    }
}
