package app.mvp

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.annotation.StringRes
import appbar.AppBarStyle
import app.appbar.ToolbarHost
import app.events.Event
import app.events.EventBus
import app.intent.ActionCallbacks
import app.navigation4.NavigationManager
import app.navigation4.RouteResolver
import app.ui.FragmentFocusTarget
import com.priritra.landevia.R
import com.priritra.landevia.view.main.MainActivity
import core.loading.LoadingDecorator
import javax.inject.Inject
import androidx.fragment.app.Fragment
import app.navigation4.Destination
import app.navigation4.Route
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import tracking.TrackingManager

/**
 * Base class for a fragment view with a custom toolbar.
 */
abstract class ToolbarFragment<V : MvpView, P : BasePresenter<V>> : BaseFragment<V, P>() {

  @Inject
  lateinit var navigationManager: NavigationManager

  @Inject
  lateinit var fragmentProvider: RouteResolver

  @Inject
  lateinit var sharedPreferences: SharedPreferences

  lateinit var mainAppbar: AppBarStyle

  protected lateinit var loadingDecorator: LoadingDecorator

  /*
   * The names that the screens give these members, as their recovered base (BaseMvpFragment)
   * named them: one member each, under the names its callers use.
   */
  val fragmentNavigator: NavigationManager get() = navigationManager
  val _navigator: NavigationManager get() = navigationManager
  val tracker: TrackingManager get() = trackingManager
  val _tracker: TrackingManager get() = trackingManager
  val tabGroup: String get() = fragmentGroup
  val fragmentGroupKey: String get() = fragmentGroup
  fun sharedPreferences(): SharedPreferences = sharedPreferences
  fun trackingManager(): TrackingManager = trackingManager
  fun loadingDecorator(): LoadingDecorator = loadingDecorator
  fun appConfigurationManager(): ConfigurationManager = configmanager
  fun containerId(): String = fragmentGroup
  fun requireHostActivity(): NavigationManager = navigationManager
  val NavigationManager.currentCountry: ConfigurationManager get() = configmanager
  open fun isNavigationEnabled(): Boolean = false

  /** The layout, under the name each screen overrides. */
  override fun getLayoutId(): Int = getLayoutResource()
  open fun getLayoutResource(): Int = getLayoutResId()
  open fun getLayoutResId(): Int = 0

  /** The toolbar title, under the name each screen overrides. */
  open fun getTitleRes(): Int = getToolbarTitleRes()
  open fun getToolbarTitleRes(): Int = getTitleResId()
  open fun getTitleResId(): Int = R.string.settings_title

  open val hasToolbar: Boolean
    get() = isToolbarEnabled

  /** Called when the screen's retry is pressed, and when its presenter is to load again. */
  open fun onRetryClicked() = Unit
  open fun reloadPresenter() = Unit

  fun NavigationManager.popBackStack(backStackName: String? = null) = popFragment(backStackName)
  fun NavigationManager.showFragment(fragment: Fragment, fragmentGroup: String, addToBackStack: Boolean) =
    showFragment(fragment, fragmentGroup, null, addToBackStack)
  val NavigationManager.fragmentFactory: RouteResolver get() = fragmentProvider
  fun RouteResolver.create(destination: Destination): Route = resolve(destination)

  fun LoadingDecorator.show(cancelable: Boolean) = showLoading()
  val LoadingDecorator.isIdle: Boolean get() = isIdle()
  fun LoadingDecorator.refresh() = hideLoading()


  /**
   * Tells whether the app bar should be shown.
   *
   * @return true if the toolbar should be shown, false otherwise.
   */
  open val isToolbarEnabled: Boolean
    get() = true

  /**
   * Tells whether the fragment manages the soft input (the keyboard) itself. If not, the keyboard
   * is hidden and kept hidden when the app bar is configured.
   *
   * @return `true` if the soft input is managed by the fragment, `false` otherwise.
   */
  open val isSoftInputManaged: Boolean
    get() = false

  open fun updateToolbar(navigationIconId: Int = R.drawable.ic_back) {
    showToolbar()
    // Navigation up stays disabled when there are no arguments or the key is missing.
    val enabled = arguments?.getBoolean("com.priritra.landevia.BaseMvpFragment.NAVIGATION_UP_ENABLED", false) ?: false
    mainAppbar.setNavigation(enabled, navigationIconId)
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity = requireActivity()
    // mainAppbar is assigned here, so configureAppbar and everything that uses mainAppbar must run
    // after this point.
    mainAppbar = AppBarStyle(activity)
    loadingDecorator = navigationManager.loadingDecorator

    configureAppbar()
  }

  override fun onResume() {
    super.onResume()

    // Subscribe to events
    EventBus.subscribe(this, { onEventReceived(it) }) { event ->
      shouldHandleEvent(event)
    }

    if (isAdded && !isHidden) {
      scheduleToolbarUpdate()
      onVisible()
    }
  }

  override fun onPause() {
    super.onPause()

    // This throws ClassCastException if the host is not a MainActivity.
    val activity = activity as MainActivity
    activity.hideKeyboard()
  }

  @Suppress("ReturnCount")
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        val backStackName = arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME")
        // When the arguments carry no back stack name, null is passed.
        navigationManager.popFragment(backStackName)
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  @Suppress("UNCHECKED_CAST")
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)

    // The event is posted on every change of the hidden state, whether hiding or showing.
    EventBus.post(FragmentsInitializedEvent())
    if (hidden) {
      if (this is ActionCallbacks) {
        // onCancel runs while still subscribed, before the presenter is detached.
        onCancel()
      }

      // Unsubscribing and detaching here is undone by the subscribe and attachView calls in
      // the else branch.
      EventBus.unsubscribe(this)
      (presenter as BasePresenter<V>).detachView()
    } else {
      (presenter as BasePresenter<V>).attachView(mvpView as V)
      // The app bar is configured again because another fragment may have changed it while this
      // one was hidden.
      configureAppbar()
      scheduleToolbarUpdate()

      // onConfirm runs only after the fragment has resubscribed.
      EventBus.subscribe(this, { onEventReceived(it) }) { event -> shouldHandleEvent(event) }

      if (this is ActionCallbacks) {
        onConfirm()
      }

      onVisible()
    }
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    EventBus.post(FragmentsInitializedEvent())
  }

  /**
   * The fragment group set in the arguments, or "Unknown" if none is set.
   */
  val fragmentGroup: String
    get() {
      val group = arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP")
      return group ?: "Unknown"
    }

  /**
   * The title resource shown in the toolbar when the arguments carry no toolbar title.
   *
   * @return The title resource id to show in the toolbar.
   */
  @get:StringRes
  protected open val defaultTitleResId: Int
    get() = getTitleRes()

  /**
   * Configure the app bar.
   */
  private fun configureAppbar() {
    val activity = requireActivity()
    // The host must implement ToolbarHost. When the soft input is not managed, it must also be
    // a MainActivity; otherwise a cast throws.
    mainAppbar.setToolbar((activity as ToolbarHost).toolbar)
    if (isToolbarEnabled) {
      mainAppbar.show()
    } else {
      mainAppbar.hide()
    }
    if (!isSoftInputManaged) {
      val mainActivity = activity as MainActivity
      mainActivity.hideKeyboard()
      // This mode is set on the activity window, so it stays in force for later fragments until
      // one of them changes it.
      mainActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
  }

  /**
   * Updates the toolbar title and navigation icon on the main looper after a short delay and
   * applies a pending focus.
   */
  private fun scheduleToolbarUpdate() {
    // The title and navigation icon are updated 1 ms later on the main looper. applyPendingFocus
    // below runs before that update.
    Handler(Looper.getMainLooper()).postDelayed({
      updateToolbarTitle()
      updateToolbar()
    }, 1L)

    mainAppbar.applyPendingFocus()
  }

  private fun showToolbar() {
    // requireActivity() is only called after activity is confirmed non-null.
    if (activity != null) {
      val activity = requireActivity()
      val mainAppbar = (activity as ToolbarHost).toolbar
      mainAppbar?.visibility = VISIBLE
    }
  }

  /**
   * Update the title of the toolbar with the title from the arguments or, if none is set, the
   * [defaultTitleResId].
   */
  private fun updateToolbarTitle() {
    val title = arguments?.getString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE")
    if (title == null) {
      val defaultTitle = this.defaultTitleResId
      mainAppbar.setTitleRes(defaultTitle)
    } else {
      mainAppbar.setTitle(title)
    }
  }

  /**
   * Called when the fragment becomes visible: when it is shown again, or when it is resumed while
   * added and not hidden.
   */
  open fun onVisible() = Unit

  /**
   * Checks if an [Event] should be handled by this fragment.
   *
   * @param event The event.
   * @return True if the event is a [FragmentFocusTarget], false otherwise.
   */
  open fun shouldHandleEvent(event: Event): Boolean {
    // Overrides may widen this filter, which is why onEventReceived checks the type again.
    return event is FragmentFocusTarget
  }

  /**
   * Event callback for when events are received.
   *
   * @param event The event.
   */
  open fun onEventReceived(event: Event) {
    if (event is FragmentFocusTarget) {
      // Only the simple class name is compared. Fragments with the same simple name in different
      // packages both match.
      if (event.targetFragmentClassName == this::class.java.simpleName) {
        if (isAdded && !isHidden) {
          // Focus immediately if visible
          mainAppbar.focusView(event.focusedView)
        } else {
          // Otherwise keep the focus pending
          mainAppbar.setPendingFocus(event.focusedView)
        }
      }
    }
  }
}
