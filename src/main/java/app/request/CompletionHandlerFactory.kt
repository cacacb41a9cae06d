package app.request

import android.os.Handler
import app.callback.RequestCallback

/**
 * 创建把回调投递到指定 Handler 的 RequestCallback。
 * */
internal open class CompletionHandlerFactory {

  /**
   * @param handler           用于投递回调的 Handler
   * @param completionHandler 被转发的回调
   * */
  open fun createCompletionHandler(
    handler: Handler,
    completionHandler: RequestCallback
  ): RequestCallback {
    // Each call builds a new wrapper. The class is open, so a subclass can return a different
    // callback.
    return TrackingManager(handler, completionHandler)
  }

}
