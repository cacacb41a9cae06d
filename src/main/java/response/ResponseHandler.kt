/*
 * Template for handling responses: handleResponse calls onValidResponse only when the subclass's
 * isValidResponse accepts the model, and otherwise does nothing.
 */
package response

abstract class ResponseHandler {

    fun handleResponse(responseModel: ResponseModel) {
        if (isValidResponse(responseModel)) {
            onValidResponse(responseModel)
        }
    }

    abstract fun isValidResponse(responseModel: ResponseModel): Boolean

    abstract fun onValidResponse(responseModel: ResponseModel)
}
