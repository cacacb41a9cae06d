/*
 * Each method launches a new GlobalScope coroutine on Dispatchers.Main, so the callback runs later
 * on the main thread and the call returns at once.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Invokes the callbacks on the [Main thread][Dispatchers.Main].
 *
 * 在[主线程][Dispatchers.Main]调用回调。
 * */
class CoroutineCallbacks<T>(
  private val successCallback: (T) -> Unit,
  private val errorCallback: (Throwable) -> Unit = { },
  private val startCallback: () -> Unit = { }
) {

  // With the default errorCallback, errors are dropped with no effect.
  fun onError(e: Throwable) {
    GlobalScope.launch(Dispatchers.Main) { errorCallback(e) }
  }

  fun onStart() {
    GlobalScope.launch(Dispatchers.Main) { startCallback() }
  }

  fun onSuccess(result: T) {
    GlobalScope.launch(Dispatchers.Main) { successCallback(result) }
  }

}
