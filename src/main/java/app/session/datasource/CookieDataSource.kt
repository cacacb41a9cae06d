/*
 * Reads the cookies the Android WebView cookie store holds for the configured base URL and expires
 * selected ones. removeFlaggedCookies parses the cookie header into name/value pairs, keeps those
 * whose isAuthenticationCookie check passes, and expires each one in turn. removeDeeplinkCookie
 * expires one fixed name. Each removal blocks the caller until the write and flush are done.
 */
package app.session.datasource

import android.webkit.CookieManager
import app.cookie.CookieData
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CookieDataSource(val urlProvider: UrlProvider) {

    private fun getCookies(): List<CookieData> {
        // getCookie returns one "k1=v1; k2=v2" string for the URL, or null when there are none,
        // which gives an empty list.
        val webCookies = CookieManager.getInstance().getCookie(urlProvider.baseUrl)
        return webCookies?.split(";")?.map { cookieString ->
            val (key, value) = cookieString.trim().split("=")
            CookieData(key.trim(), value.trim())
        } ?: emptyList()
    }

    // Expires the cookie on the main thread and blocks until it has been flushed
    private fun removeCookie(cookie: CookieData) {
        runBlocking {
            val future = CompletableDeferred<Boolean>()

            GlobalScope.launch(Dispatchers.Main) {
                // Date(0) is the epoch, so the expiry is in the past and the store drops the
                // cookie.
                val time = Date(0).toGMTString()
                val value = "${cookie.name}=false; expires=$time;"
                CookieManager.getInstance().setCookie(urlProvider.baseUrl, value)
                CookieManager.getInstance().flush()
                future.complete(true)
            }

            // Suspends runBlocking until the main-thread block completes, so removals finish one
            // at a time.
            future.await()
        }
    }

    fun removeFlaggedCookies() {
        getCookies().filter { it.isAuthenticationCookie() }.forEach { removeCookie(it) }
    }

    fun removeDeeplinkCookie() {
        val cookie = CookieData(name = "landevia_app_deeplink", value = "false")
        removeCookie(cookie)
    }
}
