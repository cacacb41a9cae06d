package app.mvp

import Ee.d_2
import android.view.View

interface MvpView : d_2 {

  fun getRootView(): View

  /**
   * The default does nothing, so an implementer only has to supply getRootView.
   */
  fun onViewCreated(view: View) {
  }
}
