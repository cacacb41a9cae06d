package deeplink.usecase

import app.core.Result
import app.deeplink2.DeeplinkRepository

/**
 * Finds the app link that a shop page names for itself: the content of its
 * `<meta property="al:android:url" content="...">` tag. A page without one gives null, so the
 * caller shows the page itself.
 */
class ExtractDeepLinkUseCase(private val repository: DeeplinkRepository) {

    suspend fun extract(url: String): Result<String?> = try {
        val html = repository.resolveUrl(url)
        Result.Success(APP_LINK.find(html)?.groupValues?.get(1))
    } catch (e: Exception) {
        Result.Error(e)
    }

    suspend fun execute(url: String): Result<String?> = extract(url)

    private companion object {
        val APP_LINK = Regex("""<meta\s+property="al:android:url"\s+content="([^"]+)"""")
    }
}
