/*
 * Static setters that each assign one dependency directly into a field of a ToolbarFragment. The
 * class keeps no state, and the generic bounds only mirror the fragment's view and presenter
 * types.
 */
package app.mvp;

import android.content.SharedPreferences;

import app.navigation4.NavigationManager;
import app.navigation4.RouteResolver;

public final class ActivityFieldInjector<V extends MvpView, P extends BasePresenter<V>> {
  /**
   * The RouteResolver argument lands in fragmentProvider, and the next method's NavigationManager
   * lands in navigationManager, so match arguments to fields by type.
   */
  public static <V extends MvpView, P extends BasePresenter<V>> void injectPreferenceStore(
      ToolbarFragment<V, P> instance, RouteResolver preferenceStore) {
    instance.fragmentProvider = preferenceStore;
  }

  public static <V extends MvpView, P extends BasePresenter<V>> void injectSettingsWriter(
      ToolbarFragment<V, P> instance, NavigationManager settingsWriter) {
    instance.navigationManager = settingsWriter;
  }

  public static <V extends MvpView, P extends BasePresenter<V>> void setSharedPreferences(
      ToolbarFragment<V, P> instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
