/*
 * Web view screen that loads the target URL from its arguments and decides which navigations leave
 * the web view. When the args_max_screen_brightness flag is set, onResume saves the window
 * brightness and raises it to full, and onPause restores the saved value. shouldOverrideUrl sends
 * return-center paths to app navigation and URLs that urlProvider rejects to an external app. All
 * other URLs load in place.
 */
package app.screens

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import app.consent2.UrlConsentAppender
import app.events.EventBus
import app.navigation4.NavigationUrl
import app.ui.DialogPlaceholder as DialogPlaceholderEvent
import com.priritra.landevia.R
import java.util.Locale
import webview2.MvpView as WebPageView
import app.presenter.BaseWebViewMvpFragment
import app.navigation4.openUrl
import app.presenter.WebViewMvpView
import app.result.EmptyResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWebViewMvpFragment::class)
class AccountWebViewFragment : Hilt_AccountWebViewFragment<WebViewMvpView, EmptyResult>(),
		WebPageView {

	companion object

	@LayoutRes
	override fun getLayoutId(): Int = R.layout.fragment_web_view_2

	fun getMenuId(): Int = 2131951777

	/**
	 * Null until raiseBrightness runs; it then stays set, so every later pause restores it.
	 */
	private var savedBrightness: Float? = null

	private fun raiseBrightness() {
		if (activity != null) {
			// The value is saved before it is overwritten; it may be BRIGHTNESS_OVERRIDE_NONE, and
			// restoring that hands control back to the system setting.
			savedBrightness = requireActivity().window.attributes.screenBrightness
			val layoutParams = requireActivity().window.attributes
			layoutParams.screenBrightness = 1f
			// The attributes are assigned back so that the window applies the change.
			requireActivity().window.attributes = layoutParams
		}
	}

	override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
		// The event is posted on every call, even when the url is null.
		EventBus.post(DialogPlaceholderEvent())
		if (url != null) {
			// Null headers are replaced by an empty map.
			webView?.loadUrl(url, additionalHttpHeaders ?: mapOf<String, String>().toMutableMap())
		}
	}

	override fun onPause() {
		super.onPause()
		val activity = activity
		savedBrightness?.let {
			if (activity != null) {
				val layoutParams: WindowManager.LayoutParams = activity.window.attributes
				layoutParams.screenBrightness = it
				activity.window.attributes = layoutParams
			}
		}

	}

	fun usesBackNavigation(): Boolean = false

	override fun onResume() {
		super.onResume()
		arguments?.let {
			if (it.getBoolean("args_max_screen_brightness")) {
				raiseBrightness()
			}
		}
	}

	@CallSuper
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super<Hilt_AccountWebViewFragment>.onViewCreated(view, savedInstanceState)
		arguments?.let {
			val url = it.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL")
			if (url != null) {
				loadUrl(url, null)
			}
		}
	}

	override fun shouldOverrideUrl(url: String?): Boolean {
		return if (url != null) {
			// Lowercasing with Locale.ROOT makes the match independent of case and device locale,
			// so ".../Shop/Account/ReturnCenter" also matches.
			if (url.lowercase(Locale.ROOT).contains("/shop/account/returncenter") || url.lowercase(Locale.ROOT).contains("/shop/guest/returncenter")) {
				navigationManager.openUrl(url)
				true
			} else if (!urlProvider.isUrlValid(url)) {
				// Returning true stops the web view from loading the URL itself.
				navigationManager.openExternalApp(NavigationUrl(url))
				true
			} else {
				false
			}
		} else {
			false
		}
	}
}
