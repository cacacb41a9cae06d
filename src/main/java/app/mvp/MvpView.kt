/*
 * Adds a root view and an optional creation hook to Mosby's view.
 */
package app.mvp

import com.hannesdorfmann.mosby3.mvp.MvpView as MosbyMvpView
import android.view.View

interface MvpView : MosbyMvpView {

  fun getRootView(): View

  fun onViewCreated(view: View) {
  }
}
