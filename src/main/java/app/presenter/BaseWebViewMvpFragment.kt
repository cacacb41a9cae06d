/*
 * Hosts a web view inside a toolbar fragment and drives its loading overlay, toolbar title and
 * navigation from the web view client's callbacks. onViewCreated wires the view to an injected
 * client and subscribes to reload and open-URL events. onPageStarted shows loading and starts a
 * 15-second timeout, and onPageCommitVisible cancels it and hides the overlay. Error callbacks
 * record loadError, so later page callbacks leave the error screen alone. The web view's state is
 * saved into webViewState when the view is destroyed, and restored from it or from the saved
 * bundle when the activity is created.
 */
package app.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import app.context.AppContextProvider
import app.events.Event
import app.events.EventBus
import app.events.OpenUrlEvent
import app.events.ReloadEvent
import app.intent.ActionCallbacks
import app.mvp.ToolbarFragment
import app.navigation4.BackPressHandler
import app.useragent.UserAgent
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.priritra.landevia.core.web.AnalyticsWebInterface
import com.priritra.landevia.core.web.BaseWebView
import com.priritra.landevia.core.web.CustomWebViewClient
import com.priritra.landevia.core.web.WebError
import com.priritra.landevia.core.web.WebViewInitializer
import com.priritra.landevia.core.web.WebViewListener
import logging.ErrorLogger
import com.priritra.landevia.core.exception.UnauthorizedException
import com.priritra.landevia.core.session.SyncSessionDataHandler
import tracking.TrackingRepository
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import app.navigation4.NavigationManager

abstract class BaseWebViewMvpFragment<V, P> : ToolbarFragment<V, P>(),
    WebViewMvpView,
    WebViewListener,
    BackPressHandler,
    ActionCallbacks
        where V : WebViewMvpView, P : BaseScreen<V> {

    @Inject
    lateinit var webViewClientProvider: Provider<CustomWebViewClient>

    @Inject
    lateinit var urlProvider: UrlProvider

    @Inject
    lateinit var analyticsWebInterface: AnalyticsWebInterface

    @Inject
    lateinit var trackingRepository: TrackingRepository

    @Inject
    lateinit var userAgent: UserAgent

    @Inject
    lateinit var fragmentScope: CoroutineScope

    // Set from the inflated layout in onCreateView and cleared in onDestroyView, so it is null
    // whenever the fragment has no view.
    var webView: BaseWebView? = null
        private set

    /** The navigation, under the names the cart screen gives it: its section is the fragment's tab group. */
    val sectionNavigationManager: NavigationManager get() = navigationManager
    val currentSectionIdentifier: String get() = fragmentGroup

    // Adapter that matches the caller's call shape; only fragment, section and back stack name
    // reach showFragment, and addToBackStack is not passed on.
    @Suppress("UNUSED_PARAMETER")
    fun NavigationManager.pushFragment(fragment: Fragment, section: String, backStackName: String? = null, addToBackStack: Boolean) =
        showFragment(fragment, section, backStackName)
    private var timeoutJob: Job? = null
    private var advertisingJob: Job? = null
    private var currentUrl: String? = null
    // Non-null from an error callback until the next onPageStarted; while it is set,
    // onPageCommitVisible and onPageFinished return early and leave the error screen and title in
    // place.
    private var loadError: WebError? = null

    // Created on first use through createWebViewClient, so a subclass override applies; the same
    // instance is used for setup, listener registration and clearing.
    private val webViewHolder by lazy { createWebViewClient() }
    private val webViewClient: CustomWebViewClient get() = webViewHolder
    // Keeps the web view's state across view destruction, so a recreated view can restore its
    // history when no saved instance bundle exists.
    private val webViewState = Bundle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // The layout from getLayoutResId must contain a view with id webview; otherwise
            // webView stays null and onViewCreated skips all setup.
            webView = it?.findViewById(R.id.webview)
        }
    }

    protected open fun isRefreshAllowed(): Boolean = true
    protected open fun usesPageTitle(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        timeoutJob?.cancel()
        timeoutJob = null
        advertisingJob?.cancel()
        advertisingJob = null
        // The listener is cleared before teardown so that late client callbacks do not reach a
        // fragment without a view.
        webViewClient.clearListener()
        webView?.stopLoading()
        // State is saved before destroy, while the web view still holds its history.
        webView?.saveState(webViewState)
        webView?.destroy()
        webView = null
        EventBus.instance.unsubscribe(this@BaseWebViewMvpFragment)
    }

    // Event subscription follows visibility: a hidden fragment stops receiving reload and open-URL
    // events, and showing it again subscribes with the same filter as onViewCreated.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            EventBus.instance.unsubscribe(this@BaseWebViewMvpFragment)
        } else {
            EventBus.instance.subscribe(
                this@BaseWebViewMvpFragment,
                action = { event -> handleEvent(event) },
                filter = { it is ReloadEvent || it is OpenUrlEvent }
            )
        }
    }

    override fun shouldOverrideRequest(request: WebResourceRequest?): Boolean {
        return shouldOverrideUrl(request?.url?.toString())
    }

    // Only URLs that begin with the base URL are intercepted and opened as a new web view screen.
    // Null or other URLs return false, so the web view loads them itself.
    override fun shouldOverrideUrl(url: String?): Boolean {
        url ?: return false
        if (!url.startsWith(urlProvider.baseUrl)) return false

        navigationManager.openWebView(url, null, null, false)
        return true
    }

    override fun onPageCommitVisible(url: String?) {
        ErrorLogger.setCurrentUrl(url)
        ErrorLogger.log("#performance : onPageLoadingFinished $url")
        timeoutJob?.cancel()
        timeoutJob = null
        // After an error, the overlay shown by the error callback stays visible.
        if (loadError != null) return
        if (usesPageTitle() && !isRemoving) {
            updateToolbarTitle2()
        }
        // hideError runs 200 ms later in the lifecycle scope, so it is dropped if that lifecycle
        // ends first.
        lifecycleScope.launch {
            delay(200)
            loadingDecorator.hideError()
        }
    }

    override fun onPageStarted(url: String?) {
        ErrorLogger.log("#performance : onPageLoadingStarted $url")
        // Clearing loadError and recording currentUrl here lets onReceivedError tell errors for
        // this page apart from others.
        loadError = null
        currentUrl = url
        timeoutJob?.cancel()
        // Each start replaces the previous timer. If neither onPageCommitVisible nor onDestroyView
        // cancels it within 15000 ms, a timeout error for this URL goes through onReceivedError.
        timeoutJob = lifecycleScope.launch {
            delay(PAGE_LOAD_TIMEOUT_MS)
            if (timeoutJob?.isActive == true) {
                onReceivedError(url, WebError(WebViewClient.ERROR_TIMEOUT, "Timeout loading Content"))
            }
        }
        if (usesPageTitle() && !isRemoving) {
            mainAppbar.setTitleRes(R.string.loading)
        }
        // isAdded keeps the overlay call from running when the callback arrives after the fragment
        // has left its activity.
        if (isAdded) {
            loadingDecorator.showLoading(backgroundAlpha = .9f)
        }
    }

    override fun onPageFinished(url: String?) {
        if (loadError != null) return
        if (usesPageTitle() && !isRemoving) {
            updateToolbarTitle2()
        }
    }

    override fun onLoadResource(url: String?) {
        if (url == null) return
        // URLs are matched by substring, so any resource whose URL contains one of these names
        // anywhere, including its query, triggers the sync.
        if (url.contains("toggleWishlistItem") ||
            url.contains("removeWishlistItem") ||
            url.contains("addToCart") ||
            url.contains("addToMinicart") ||
            url.contains("removeCartItem") ||
            url.contains("updateCartItem")
        ) {
            // Cart or wishlist changed in the page: sync session data after a short delay.
            lifecycleScope.launch {
                // The hosting activity must implement SyncSessionDataListener, since it is cast
                // directly after the one-second delay.
                delay(1000)
                (requireActivity() as SyncSessionDataHandler.SyncSessionDataListener).onCompleted()
            }
        }
    }

    override fun onVisible() {

    }

    override fun onReceivedError(failingUrl: String?, error: WebError) {
        loadError = error
        // loadError is recorded for any failing URL, but retry UI appears only when the URL
        // matches the page begun in onPageStarted.
        if (failingUrl != currentUrl) return
        // Connection, proxy authentication and host lookup failures get the no-connection prompt.
        // Every other code, including the timeout, gets the generic reload dialog.
        when (error.errorCode) {
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_PROXY_AUTHENTICATION,
            WebViewClient.ERROR_HOST_LOOKUP -> showRetryPrompt()
            else -> showRetryDialog()
        }
        if (usesPageTitle() && !isRemoving) {
            mainAppbar.setTitleRes(defaultTitleResId)
        }
    }

    // Unlike onReceivedError, this does not compare URLs; it always shows the SSL error with a
    // reload action and sets the generic error title.
    override fun onReceivedSslError(failingUrl: String?, error: WebError) {
        loadError = error
        val retry: () -> Unit = {
            loadingDecorator.showLoading(backgroundAlpha = .9f)
            webView?.reload()
        }
        loadingDecorator.showError(
            false, retry,
            errorTitleMessage = getString(R.string.ssl_error_title),
            errorMessage = requireContext().getString(R.string.ssl_error_message),
            errorButtonText = requireContext().getString(R.string.reload)
        )
        mainAppbar.setTitleRes(R.string.title_generic_error)
    }

    override fun onConfirm() {
    }

    override fun onCancel() {

    }

    // No-connection screen with the warning image; its retry shows loading again and reloads the
    // current page.
    private fun showRetryPrompt() {
        loadingDecorator.showError(
            true, {
                loadingDecorator.showLoading(backgroundAlpha = .9f)
                webView?.reload()
            }, R.drawable.ch_warning_image,
            requireContext().getString(R.string.no_connection),
            requireContext().getString(R.string.no_connection_message),
            requireContext().getString(R.string.try_again),
            throwable = UnauthorizedException()
        )
    }

    override fun updateToolbar(@DrawableRes navigationIconId: Int) {
        super.updateToolbar(navigationIconId)
        // Restores the page-based title whenever the toolbar is rebuilt.
        if (usesPageTitle()) {
            updateToolbarTitle2()
        }
    }

    protected open fun createWebViewClient(): CustomWebViewClient =
        webViewClientProvider.get()

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Prefers the system's saved bundle and falls back to webViewState when the view was
        // recreated without one.
        webView?.restoreState(savedInstanceState ?: webViewState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<ToolbarFragment>.onViewCreated(view, savedInstanceState)
        webView?.let {
            WebViewInitializer.initWebView(
                it, webViewClient, urlProvider,
                this, analyticsWebInterface, userAgent
            )
            // The listener, cookie and subscription are set up only when the layout provided a web
            // view.
            webViewClient.setListener(this)
            setAdvertisingIdCookie()
            EventBus.instance.subscribe(
                this@BaseWebViewMvpFragment,
                action = { event -> handleEvent(event) },
                filter = { it is ReloadEvent || it is OpenUrlEvent }
            )
        }
    }

    private fun handleEvent(event: Event) {
        if (event is ReloadEvent) {
            // A forced event reloads even when isRefreshAllowed returns false. The reload calls
            // loadUrl with the current URL, and nothing happens when no page is loaded.
            if (isRefreshAllowed() || event.forced) {
                webView?.url?.let { webView?.loadUrl(it) }
            }
        }
        if (event is OpenUrlEvent) {
            navigationManager.openUrl(requireActivity(), event.url)
        }
    }

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_webview

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With a live web view, its state goes into outState; with none, the state kept from
        // onDestroyView is copied in instead.
        webView.also { it?.saveState(outState) } ?: outState.putAll(webViewState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button pops the back stack entry named in the arguments rather than stepping
        // back through web history.
        if (item.itemId == android.R.id.home) {
            navigationManager.popFragment(
                arguments?.getString(
                    "com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME"
                )
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // Back steps through web history first; returning false lets the caller handle back once
        // that history is empty.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    override val isSoftInputManaged: Boolean get() = true

    private fun setAdvertisingIdCookie() {
        // Runs on the IO dispatcher because the advertising ID lookup blocks. The cookie is set
        // for the base URL only when some consent is both marketing and set, and only if an ID is
        // returned.
        advertisingJob = fragmentScope.launch(Dispatchers.IO) {
            if (trackingRepository.getCookieConsents().any {
                    it.isMarketing && it.isCookieSet
                }) {
                AdvertisingIdClient.getAdvertisingIdInfo(AppContextProvider.getContext()).id?.let { id ->
                    CookieManager.getInstance()
                        .setCookie(urlProvider.baseUrl, "$ADVERTISING_ID_KEY=$id")
                }
            }
        }
    }

    private fun updateToolbarTitle2() {
        val defaultTitle = " "
        mainAppbar.setTitle(defaultTitle)
        // Fallback order: the web view's document title, then a non-blank TOOLBAR_TITLE argument,
        // then the placeholder.
        val pageTitle = webView?.title
            ?: arguments?.getString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE")?.let {
                if (it.isBlank()) defaultTitle else it
            } ?: defaultTitle

        webView?.evaluateJavascript(
            "document.querySelector('meta[property=\"og:title\"]').content",
            fun(s: String) {
                // evaluateJavascript returns a JSON-encoded result, so a string arrives in quotes
                // and a failed lookup arrives as null; the quotes are stripped and the literal
                // null is rejected.
                val sanitizedString = s.removePrefix("\"").removeSuffix("\"")
                mainAppbar.setTitle(if (sanitizedString.isNotBlank() and (sanitizedString != "null"))
                    sanitizedString
                else
                    pageTitle)
            })
    }

    // Generic reload dialog; its retry works the same as the one for the SSL error.
    private fun showRetryDialog() {
        val retry: () -> Unit = {
            loadingDecorator.showLoading(backgroundAlpha = .9f)
            webView?.reload()
        }
        loadingDecorator.showError(
            false, retry,
            errorTitleMessage = getString(R.string.error_generic_title),
            errorMessage = requireContext().getString(R.string.error_generic_message),
            errorButtonText = requireContext().getString(R.string.reload)
        )
    }

    companion object {
        /**
         * Cookie name written by setAdvertisingIdCookie.
         */
        private const val ADVERTISING_ID_KEY = "ca_advertising_id"
        private const val PAGE_LOAD_TIMEOUT_MS = 15000L
    }
}
