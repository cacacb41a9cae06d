/*
 * Holds a concurrent handler holder, a request manager, a request model factory and an inbox
 * response mapper as private constructor properties, with no behavior defined here.
 */
package messaging

import app.request.RequestManager
import app.requestmodel.NorvaRexRequestModelFactory
import app.handler.ConcurrentHandlerHolder

internal class MessageInboxManager(
        private val concurrentHandlerHolder: ConcurrentHandlerHolder,
        private val requestManager: RequestManager,
        private val norvaRexRequestModelFactory: NorvaRexRequestModelFactory,
        private val messageInboxResponseMapper: MessageInboxResponseMapper
)
