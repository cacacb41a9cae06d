/*
 * Builds JsCommand instances that share one injected ConcurrentHandlerHolder and take the supplied
 * SessionManager on each call.
 */
package app.bridge

import app.handler.ConcurrentHandlerHolder

open class JsCommandFactory constructor(private val concurrentHandlerHolder: ConcurrentHandlerHolder) {
    open fun create(jsCommandFactory: SessionManager): JsCommand {
        return JsCommand(
            concurrentHandlerHolder,
            jsCommandFactory
        )
    }
}
