package app.mvp

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.annotation.CallSuper
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import tracking.TrackingManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider

/**
 * Base class for activities that host an MVP view.
 */
abstract class BaseActivity<V : MvpView, P : BasePresenter<V>> : MvpActivity<V, P>(), MvpView {

  @Inject
  lateinit var presenterProvider: Provider<P>

  @Inject
  lateinit var configurationManager: ConfigurationManager

  @Inject
  lateinit var trackingManager: TrackingManager

  private var isResumed: Boolean = false

  /**
   * True between onResume and onPause.
   */
  fun isActivityActive(): Boolean = isResumed

  /**
   * Returns the same instance as getPresenter(), so it does not create a second presenter.
   */
  override fun createPresenter(): P {
    return getPresenter()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  @CallSuper
  override fun onResume() {
    super.onResume()
    // The flag is set only after super.onResume() returns, and cleared before super.onPause()
    // runs. It is false during both super calls.
    isResumed = true
  }

  @CallSuper
  override fun onPause() {
    isResumed = false
    super.onPause()
  }

  @CallSuper
  override fun onStop() {
    super.onStop()
  }

  @SuppressLint("RestrictedApi")
  @CallSuper
  override fun attachBaseContext(base: Context) {
    // Every activity resource is resolved from the localized context, unless usesSystemLocale()
    // returns true.
    super.attachBaseContext(createLocalizedContext(base))
  }

  /**
   * Creates a localized base context from the [context] using the language and the country ISO.
   * In case the method [usesSystemLocale] returns true the given context is delivered instead.
   *
   * @param context The base context.
   *
   * @return A localized copy from the base context or the unchanged base context.
   */
  @Suppress("MagicNumber")
  private fun createLocalizedContext(context: Context): Context {
    return if (usesSystemLocale()) {
      context
    } else {
      val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
      // A missing preference yields an empty string here, not null.
      val language = sharedPreferences.getString(PREFS_CONFIG_LANGUAGE_ISO, "")
      val country = sharedPreferences.getString(PREFS_CONFIG_COUNTRY_ISO, "")

      val locale = Locale(language, country)
      // This changes the default locale for the whole process, not just this activity.
      Locale.setDefault(locale)
      createConfiguredContext(context, locale)
    }
  }

  /**
   * Creates a new context from the provided context with a new configuration, set to the given
   * locale.
   *
   * @param context The base context.
   * @param locale The new locale.
   *
   * @return The configured context.
   */
  private fun createConfiguredContext(context: Context, locale: Locale): Context {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration)
  }

  /**
   * Returns `true` if the activity should keep the system locale instead of the language and
   * country ISO values stored in the preferences.
   */
  protected open fun usesSystemLocale(): Boolean {
    return false
  }

  /**
   * Replaces the [overrideConfiguration] with the base context's configuration, keeping only its
   * UI mode.
   *
   * @param overrideConfiguration The override configuration.
   */
  @SuppressLint("RestrictedApi")
  override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
    overrideConfiguration?.let { config ->
      val uiMode = config.uiMode
      // The uiMode is read before setTo because setTo overwrites it. All other fields, including
      // the locale set in attachBaseContext, come from the base context.
      config.setTo(baseContext.resources.configuration)
      config.uiMode = uiMode
    }
    super.applyOverrideConfiguration(overrideConfiguration)
  }

  override fun onViewCreated(view: View) {
    // default implementation
  }

  override fun getRootView(): View {
    return window.decorView
  }

  override fun getPresenter(): P {
    // The presenter is taken from the provider only once; later calls return the stored instance.
    if (presenter == null) {
      setPresenter(presenterProvider.get())
    }
    // This is an unchecked cast.
    return presenter as P
  }

  companion object {
    private const val PREFS_CONFIG_LANGUAGE_ISO = "PREFS_CONFIG_LANGUAGE_ISO"
    private const val PREFS_CONFIG_COUNTRY_ISO = "PREFS_CONFIG_COUNTRY_ISO"
  }
}
