package app.cookie2

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * This class is used to synchronize the WebView cookie with OkHttp cookie.
 * The api client-side saves cookies to WebView when it receives api response.
 * The api client-side load WebView cookies manually to OkHttp cookies when it sends a request.
 *
 *这个类用于实现 WebView cookie 和 OkHttp cookie 的同步。
 * api 端接收到响应时会把 Cookie 保存到 WebView。
 * api 端发送请求数据时会手动加载 WebView cookie 到 OkHttp cookie 。
 *
 * */
internal class WebViewCookieJar(
  private val baseUrl: String,
  private val domainUrl: String,
) : CookieJar {

  /**
   * The url argument is ignored. Every request gets the WebView cookies stored for baseUrl,
   * rebuilt with domainUrl as their domain.
   */
  override fun loadForRequest(url: HttpUrl): List<Cookie> {
    val cookies = mutableListOf<Cookie>()
    val cookieStr = CookieManager.getInstance().getCookie(baseUrl)
    if (cookieStr != null) {
      val memberCookieList = cookieStr.split(";")
      memberCookieList.forEach { memberCookieStr ->
        val memberCookie = memberCookieStr.trim().split("=", limit = 2)
        if (memberCookie.size > 1) {
          cookies += Cookie.Builder()
            .domain(domainUrl)
            .name(memberCookie[0].trim())
            .value(memberCookie[1].trim())
            .build()
        }
      }
    }
    return cookies
  }

  /**
   * Every response cookie is stored under baseUrl, whatever the response url is. flush() writes
   * the cookie store to persistent storage.
   */
  override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    val cookieManager = CookieManager.getInstance()
    cookies.forEach {
      cookieManager.setCookie(baseUrl, it.toString())
    }
    cookieManager.removeExpiredCookie()
    cookieManager.flush()
  }

}
