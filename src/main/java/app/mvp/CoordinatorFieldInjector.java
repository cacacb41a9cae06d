/*
 * Static setters that assign a configuration manager, a presenter provider and a tracking manager
 * into the matching fields of a BaseFragment. Each call touches exactly one field, and the class
 * holds no state of its own.
 */
package app.mvp;

import provider.InstanceProvider;
import tracking.TrackingManager;

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;

public final class CoordinatorFieldInjector<V extends MvpView, P extends BasePresenter<V>> {
  public static <V extends MvpView, P extends BasePresenter<V>> void setConfigurationManager(
      BaseFragment<V, P> instance, ConfigurationManager configurationManager) {
    instance.configmanager = configurationManager;
  }

  /**
   * The provider is typed by P, so it has to yield the same presenter type that the fragment is
   * declared with.
   */
  public static <V extends MvpView, P extends BasePresenter<V>> void setCallbackHandler(
      BaseFragment<V, P> instance, InstanceProvider<P> callbackHandler) {
    instance.presenterProvider = callbackHandler;
  }

  public static <V extends MvpView, P extends BasePresenter<V>> void setExtraProvider(
      BaseFragment<V, P> instance, TrackingManager extraProvider) {
    instance.trackingManager = extraProvider;
  }
}
