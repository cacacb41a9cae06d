package app.mvp

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

abstract class BasePresenter<V : MvpView> : MvpPresenter<V> {

  @get:JvmName("currentView")
  protected var view: V? = null
    private set
  private var initialized = false

  /**
   * The current view attached to this presenter, or null if no view is attached.
   */
  protected fun getView(): V? {
    return view
  }

  /**
   * Called when a view is attached while this presenter is not initialized. Override this to
   * subscribe to events, for example.
   */
  protected open fun onInitialize() {
    // to be overridden
  }

  override fun destroy() {
    onDestroy()
  }

  /**
   * Called when the presenter is destroyed with its view's host. Override this to release
   * resources; subclasses call super.onDestroy().
   */
  protected open fun onDestroy() {
    // to be overridden
  }

  override fun attachView(view: V) {
    // The view is stored before onInitialize runs, so getView() already returns it there.
    this.view = view

    // onInitialize runs only while initialized is false.
    if (!initialized) {
      onInitialize()
    }

    // This runs on every attach, not only the first one.
    view.onViewCreated(view.getRootView())
  }

  override fun detachView() {
    // Resetting the flag lets the next attach run onInitialize again.
    initialized = false
    view = null
  }
}
