/*
 * Wraps a RequestCallback and re-delivers each of its three callbacks by posting it to the given
 * Handler, so the wrapped callback runs on that Handler's thread, not on the caller's. Each call
 * returns as soon as it has posted.
 */
package app.request

import response.ResponseModel2
import android.os.Handler
import app.callback.RequestCallback

internal open class TrackingManager
constructor(
  open val handler: Handler,
  private val completionHandler: RequestCallback
) : RequestCallback {

  // All three deliveries go through this method, so a subclass that overrides it changes where
  // every callback ends up.
  open fun getCompletionHandler(): RequestCallback {
    return completionHandler
  }

  private fun notifySuccess(id: String, responseModel2: ResponseModel2) {
    getCompletionHandler().onSuccess(id, responseModel2)
  }

  private fun notifyFailure(id: String, e: Exception) {
    getCompletionHandler().onFailure(id, e)
  }

  private fun notifyErrorResponse(id: String, responseModel2: ResponseModel2) {
    getCompletionHandler().onErrorResponse(id, responseModel2)
  }

  /**
   * 在 handler 线程中回调请求成功
   * */
  override fun onSuccess(id: String, responseModel2: ResponseModel2) {
    handler.post {
      notifySuccess(id, responseModel2)
    }
  }

  /**
   * 在 handler 线程中回调网络请求出错
   * */
  override fun onFailure(id: String, e: Exception) {
    handler.post {
      notifyFailure(id, e)
    }
  }

  /**
   * 在 handler 线程中回调服务器错误
   * */
  override fun onErrorResponse(id: String, responseModel2: ResponseModel2) {
    handler.post {
      notifyErrorResponse(id, responseModel2)
    }
  }

}
