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
import app.events.Event
import app.events.EventBus
import app.intent.ActionCallbacks
import app.navigation4.NavigationManager
import app.navigation4.RouteResolver
import app.ui.FragmentFocusTarget
import com.priritra.landevia.R
import com.priritra.landevia.core.ui.components.appbar.delegates.ToolbarDelegate
import com.priritra.landevia.view.main.MainActivity
import core.loading.LoadingDecorator
import javax.inject.Inject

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
    val arguments = J1()
    // Navigation up stays disabled when there are no arguments or the key is missing.
    val enabled = arguments?.getBoolean("com.priritra.landevia.BaseMvpFragment.NAVIGATION_UP_ENABLED", false) ?: false
    mainAppbar.setNavigation(enabled, navigationIconId)
  }

  @Deprecated("Deprecated in Java")
  override fun G2(savedInstanceState: Bundle?) {
    super.G2(savedInstanceState)
    W3(true)
  }

  override fun l3(view: View, savedInstanceState: Bundle?) {
    super.l3(view, savedInstanceState)
    val activity = F1()
    // mainAppbar is assigned here, so configureAppbar and everything that uses mainAppbar must run
    // after this point.
    mainAppbar = AppBarStyle(activity)
    loadingDecorator = navigationManager.getLoadingDecorator()

    configureAppbar()
  }

  override fun h3() {
    super.h3()

    // Subscribe to events
    EventBus.subscribe(this, { onEventReceived(it) }) { event ->
      shouldHandleEvent(event)
    }

    if (w2() && !x2()) {
      scheduleToolbarUpdate()
      onVisible()
    }
  }

  override fun c3() {
    super.c3()

    // This throws ClassCastException if the host is not a MainActivity.
    val activity = F1() as MainActivity
    activity.hideKeyboard()
  }

  @Suppress("ReturnCount")
  override fun a3(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        val arguments = J1()
        val backStackName = arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME")
        // When the arguments carry no back stack name, null is passed.
        navigationManager.popBackStack(backStackName)
        return true
      }
    }
    return super.a3(item)
  }

  @Suppress("UNCHECKED_CAST")
  override fun W2(hidden: Boolean) {
    super.W2(hidden)

    // The event is posted on every change of the hidden state, whether hiding or showing.
    EventBus.post(FragmentsInitializedEvent())
    if (hidden) {
      if (this is ActionCallbacks) {
        // onCancel runs while still subscribed, before the presenter is detached.
        onCancel()
      }

      // Unsubscribing and detaching with c() here is undone by the subscribe and a(...) calls in
      // the else branch.
      EventBus.unsubscribe(this)
      (C0 as BasePresenter<V>).c()
    } else {
      (C0 as BasePresenter<V>).a(s1() as V)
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
      val arguments = J1()
      val group = arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP")
      return group ?: "Unknown"
    }

  /**
   * The title resource shown in the toolbar when the arguments carry no toolbar title.
   *
   * @return The title resource id to show in the toolbar.
   */
  @StringRes
  protected open val defaultTitleResId: Int
    get() = R.string.settings_title

  /**
   * Configure the app bar.
   */
  private fun configureAppbar() {
    val activity = F1()
    // The host must implement ToolbarDelegate. When the soft input is not managed, it must also be
    // a MainActivity; otherwise a cast throws.
    mainAppbar.setToolbar((activity as ToolbarDelegate).toolbar)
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
    // M3() is only called after F1() is confirmed non-null.
    if (F1() != null) {
      val activity = M3()
      val mainAppbar = (activity as ToolbarDelegate).toolbar
      mainAppbar?.visibility = VISIBLE
    }
  }

  /**
   * Update the title of the toolbar with the title from the arguments or, if none is set, the
   * [defaultTitleResId].
   */
  private fun updateToolbarTitle() {
    val arguments = J1()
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
  abstract fun onVisible()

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
        if (w2() && !x2()) {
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
