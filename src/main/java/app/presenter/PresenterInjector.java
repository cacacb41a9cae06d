/*
 * Static setters that each write one dependency into a BaseWebViewMvpFragment field, for any view
 * type V and screen type P. The fields must be reachable from this package, and nothing is checked
 * for null.
 */
package app.presenter;

import com.priritra.landevia.core.remote.config.manager.UrlProvider;

import com.priritra.landevia.core.web.AnalyticsWebInterface;
import com.priritra.landevia.core.web.CustomWebViewClient;

import fh.L_2;

import app.analytics.TrackingRepository;

import app.useragent.UserAgent;

public final class PresenterInjector<V extends WebViewMvpView, P extends BaseScreen<V>> {

	public static <V extends WebViewMvpView, P extends BaseScreen<V>> void setWebClient(
			BaseWebViewMvpFragment<V, P> baseWebViewMvpFragment,
			AnalyticsWebInterface webClient) {
		// The AnalyticsWebInterface parameter, named webClient, fills analyticsWebInterface.
		baseWebViewMvpFragment.analyticsWebInterface = webClient;
	}

	public static <V extends WebViewMvpView, P extends BaseScreen<V>> void setCallback(
			BaseWebViewMvpFragment<V, P> baseWebViewMvpFragment,
			L_2 callback) {
		// The L_2 callback is stored in fragmentScope.
		baseWebViewMvpFragment.fragmentScope = callback;
	}

	public static <V extends WebViewMvpView, P extends BaseScreen<V>> void setAnalytics(
			BaseWebViewMvpFragment<V, P> baseWebViewMvpFragment,
			TrackingRepository analytics) {
		baseWebViewMvpFragment.trackingRepository = analytics;
	}

	public static <V extends WebViewMvpView, P extends BaseScreen<V>> void setUrlProvider(
			BaseWebViewMvpFragment<V, P> baseWebViewMvpFragment,
			UrlProvider urlProvider) {
		baseWebViewMvpFragment.urlProvider = urlProvider;
	}

	public static <V extends WebViewMvpView, P extends BaseScreen<V>> void setRequestSource(
			BaseWebViewMvpFragment<V, P> baseWebViewMvpFragment,
			UserAgent requestSource) {
		// The requestSource parameter is a UserAgent and fills the userAgent field.
		baseWebViewMvpFragment.userAgent = requestSource;
	}

	public static <V extends WebViewMvpView, P extends BaseScreen<V>> void setResultCallback(
			BaseWebViewMvpFragment<V, P> baseWebViewMvpFragment,
			uf.a_2<CustomWebViewClient> webViewClientProvider) {
		// Stores the uf.a_2 holder itself, not a CustomWebViewClient, in webViewClientProvider.
		baseWebViewMvpFragment.webViewClientProvider = webViewClientProvider;
	}

}
