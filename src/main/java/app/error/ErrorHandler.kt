package app.error

import app.membership.model.ErrorData

/**
 * Turns an error into the [ErrorData] an error screen shows. The screens ask for it under several
 * names; all of them answer the same.
 */
interface ErrorHandler {
    fun handle(error: Throwable?): ErrorData

    fun handleError(error: Throwable?): ErrorData = handle(error)
    fun toErrorData(error: Throwable?): ErrorData = handle(error)
    fun createErrorData(error: Throwable?): ErrorData = handle(error)
    fun getErrorData(error: Throwable?): ErrorData = handle(error)
    fun mapError(error: Throwable?): ErrorData = handle(error)
}
