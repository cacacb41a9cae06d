/*
 * Handles the outcome of sending stored requests: each callback hands its work to
 * concurrentHandlerHolder.submit, which removes finished records from requestRepository, unlocks
 * worker and, on success or a non-retriable client error, calls worker.run again. Per-request
 * notifications are then posted one by one to coreCompletionHandler, using the ids split from the
 * response's targetIds. Server errors and 408 or 429 only unlock the worker, so those records stay
 * in the repository. Exceptions unlock the worker and report a failure for the single id passed
 * in.
 */
package app.request

import app.repository.RequestRecord
import app.repository.RequestRepository
import app.model.HttpRequest
import app.model.RequestIds
import response.ResponseModel2
import app.handler.ConcurrentHandlerHolder
import app.query.InClauseQuery
import app.util.IdSplitter
import app.callback.RequestCallback

/**
 * 响应结果处理器
 * */
internal open class ResponseProcessor(
  private val worker: UnlockableTask?,
  private val requestRepository: RequestRepository<HttpRequest, RequestRecord>,
  open val concurrentHandlerHolder: ConcurrentHandlerHolder,
  /**
   * 核心回调接口。
   * */
  open val coreCompletionHandler: RequestCallback?
) : RequestCallback {

  /**
   * 分发错误响应给各请求编号
   * */
  private fun dispatchErrorResponseToIds(responseModel2: ResponseModel2) {
    IdSplitter.split(responseModel2.targetIds).forEach { id ->
      concurrentHandlerHolder.post { notifyErrorResponseForId(id, responseModel2) }
    }
  }

  /**
   * 通知请求编号对应的请求遇到错误响应
   * */
  private fun notifyErrorResponseForId(id: String, responseModel2: ResponseModel2) {
    coreCompletionHandler?.onErrorResponse(id, responseModel2)
  }

  /**
   * 是否是不可重试的客户端错误（408 和 429 之外的 4xx）
   * */
  private fun isNonRetriableClientError(statusCode: Int): Boolean {
    // For example, 404 gives true, while 408, 429 and 500 give false.
    return statusCode != 408 && statusCode != 429 && statusCode in 400..499
  }

  private fun handleErrorResponse(responseModel2: ResponseModel2) {
    // A rejected client request is deleted before errors are dispatched, so it is not sent again
    // when worker.run starts the next pass.
    if (isNonRetriableClientError(responseModel2.statusCode)) {// client error
      removeHandledRequests(responseModel2)
      dispatchErrorResponseToIds(responseModel2)
      worker?.unlock()
      worker?.run()
    } else {// server error or retriable client error
      // Nothing is removed and run is not called here, so the stored records are kept.
      worker?.unlock()
    }
  }

  private fun handleExceptionFailure(id: String, e: Exception) {
    worker?.unlock()
    // The failure goes to this one id only, not to every id in targetIds.
    concurrentHandlerHolder.post { notifyFailureForId(id, e) }
  }

  private fun notifyFailureForId(id: String, e: Exception) {
    coreCompletionHandler?.onFailure(id, e)
  }

  private fun handleSuccessResponse(responseModel2: ResponseModel2) {
    removeHandledRequests(responseModel2)
    worker?.unlock()
    worker?.run()
    // Success callbacks are posted only after the records are deleted and the worker has been
    // restarted.
    dispatchSuccessToIds(responseModel2)
  }

  /**
   * 以每批 50 个编号从仓库中删除已处理的请求
   * */
  private fun removeHandledRequests(responseModel2: ResponseModel2) {
    val ids = RequestIds.extract(responseModel2.targetIds)
    // This is a ceiling division. 120 ids give 3 chunks, 100 ids give 2, and 0 ids give 0, in
    // which case remove is never called.
    val chunkCount = if (ids.size % 50 == 0) ids.size / 50 else ids.size / 50 + 1
    for (chunk in 0 until chunkCount) {
      val end = minOf(ids.size, (chunk + 1) * 50)
      // The end index of copyOfRange is exclusive, so for 120 ids the ranges are 0–50, 50–100 and
      // 100–120.
      requestRepository.remove(InClauseQuery(ids.copyOfRange(chunk * 50, end)))
    }
  }

  /**
   * 分发成功响应给各请求编号
   * */
  private fun dispatchSuccessToIds(responseModel2: ResponseModel2) {
    IdSplitter.split(responseModel2.targetIds).forEach { id ->
      concurrentHandlerHolder.post { notifySuccessForId(id, responseModel2) }
    }
  }

  /**
   * 通知请求编号对应的请求成功获得服务器响应
   * */
  private fun notifySuccessForId(id: String, responseModel2: ResponseModel2) {
    coreCompletionHandler?.onSuccess(id, responseModel2)
  }

  /**
   * 网络请求成功后
   * */
  override fun onSuccess(id: String, responseModel2: ResponseModel2) {
    concurrentHandlerHolder.submit {
      handleSuccessResponse(responseModel2)
    }
  }

  /**
   * 网络请求出错时
   * */
  override fun onFailure(id: String, e: Exception) {
    concurrentHandlerHolder.submit{
      handleExceptionFailure(id, e)
    }
  }

  /**
   * 请求成功但是服务器返回错误时
   * */
  override fun onErrorResponse(id: String, responseModel2: ResponseModel2) {
    concurrentHandlerHolder.submit {
      handleErrorResponse(responseModel2)
    }
  }

}
