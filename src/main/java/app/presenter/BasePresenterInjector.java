/*
 * Static setters that fill a BaseScreen's fields: setModel stores the SessionHolder in navigator,
 * and setLogger stores the TrackingInteractor in viewModel.
 */
package app.presenter;

import app.interactor.TrackingInteractor;

import session.SessionHolder;

public final class BasePresenterInjector<V extends WebViewMvpView> {

	public static <V extends WebViewMvpView> void setModel(BaseScreen<V> baseScreen, SessionHolder model) {
		baseScreen.navigator = model;
	}

	public static <V extends WebViewMvpView> void setLogger(BaseScreen<V> baseScreen, TrackingInteractor viewModel) {
		baseScreen.viewModel = viewModel;
	}

}
