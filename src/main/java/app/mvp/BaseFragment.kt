package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import tracking.TrackingManager
import javax.inject.Inject

/**
 * Base class for fragments that host an MVP view.
 */
abstract class BaseFragment<V : MvpView, P : BasePresenter<V>> : Ee.b_2<V, P>(), MvpView {

  @Inject
  lateinit var presenterProvider: uf.a_2<P>

  @Inject
  lateinit var trackingManager: TrackingManager

  @Inject
  lateinit var configmanager: ConfigurationManager

  private var resumed: Boolean = false
  private var paused: Boolean = false

  override fun t0(): P {
    // Each call takes a fresh presenter from the provider. c1() stores only the first one.
    return presenterProvider.get()
  }

  abstract val layoutId: Int

  override fun M2(savedInstanceState: Bundle?) {
    super.M2(savedInstanceState)
  }

  override fun Q2(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(layoutId, null)
    return rootView
  }

  override fun T2() {
    resumed = true
    super.T2()
  }

  override fun R2() {
    paused = true
    super.R2()
  }

  override fun getRootView(): View {
    val view = q2()
    // Never returns null. When q2() is null, the result is a new View that is not attached to any
    // layout.
    return view ?: View(O3())
  }

  override fun c1(): P {
    // The presenter is created only when none is stored yet.
    if (C0 == null) {
      a0(t0())
    }
    return C0 as P
  }

  override fun onViewCreated(view: View) {
    // to be overridden
  }
}
