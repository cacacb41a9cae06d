package app.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A use case with an input parameter.
 *
 * 携带输入参数和返回结果的的用例。
 *
 * */
abstract class UseCase<P, T> {

  abstract suspend fun doExecute(params: P): T

  /**
   * Execute the usecase in a new coroutine. The coroutine executes on the IO dispatcher.
   *
   * 在新协程中执行用例。协程执行在 IO 线程。
   * */
  open fun execute(params: P, callbacks: CoroutineCallbacks<T>) {
    GlobalScope.launch(Dispatchers.IO) {
      try {
        callbacks.onStart()
        callbacks.onSuccess(doExecute(params))
      } catch (e: Throwable) {
        Timber.e(e)
        // Only one level of cause is unwrapped, so a wrapper exception reaches errorCallback as
        // the exception it wraps.
        callbacks.onError(e.cause ?: e)
      }
    }
  }

}
