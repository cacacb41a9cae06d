/*
 * Builds a request from the factory and passes it, with the listener, to the request manager.
 */
package app.request2

import app.result2.ErrorListener
import requestmanager.RequestManager
import requestmodel.RequestModelFactory

class RequestManagerExecutor(
    private val requestManager: RequestManager,
    private val requestModelFactory: RequestModelFactory
) : RequestExecutor {

    override fun execute(completionListener: ErrorListener?) {
        try {
            val request = requestModelFactory.createRequest()
            requestManager.send(request, completionListener)
        } catch (ex: IllegalArgumentException) {
            // An IllegalArgumentException from building or sending reaches the listener instead of
            // the caller and is dropped when the listener is null; other exceptions propagate.
            completionListener?.onError(ex)
        }
    }

}
