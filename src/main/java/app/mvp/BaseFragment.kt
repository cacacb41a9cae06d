package app.mvp

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import tracking.TrackingManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Base class for fragments that host an MVP view.
 */
abstract class BaseFragment<V : MvpView, P : BasePresenter<V>> : MvpFragment<V, P>(), MvpView {

  @Inject
  lateinit var presenterProvider: Provider<P>

  @Inject
  lateinit var trackingManager: TrackingManager

  @Inject
  lateinit var configmanager: ConfigurationManager

  private var resumed: Boolean = false
  private var paused: Boolean = false

  override fun createPresenter(): P {
    // Each call takes a fresh presenter from the provider. getPresenter() stores only the first one.
    return presenterProvider.get()
  }

  abstract fun getLayoutId(): Int

  /**
   * The theme the screen's layout is inflated with; 0 keeps the activity's theme.
   */
  open fun getThemeResId(): Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val themedInflater = if (getThemeResId() == 0) inflater else inflater.cloneInContext(ContextThemeWrapper(requireContext(), getThemeResId()))
    val rootView = themedInflater.inflate(getLayoutId(), container, false)
    return rootView
  }

  override fun onDestroyView() {
    resumed = true
    super.onDestroyView()
  }

  override fun onDestroy() {
    paused = true
    super.onDestroy()
  }

  override fun getRootView(): View {
    val view = getView()
    // Never returns null. When getView() is null, the result is a new View that is not attached to any
    // layout.
    return view ?: View(requireContext())
  }

  override fun getPresenter(): P {
    // The presenter is created only when none is stored yet.
    if (presenter == null) {
      setPresenter(createPresenter())
    }
    return presenter as P
  }

  override fun onViewCreated(view: View) {
    // to be overridden
  }
}
