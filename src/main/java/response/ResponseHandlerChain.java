/*
 * Passes a response model to each registered ResponseHandler, in list order.
 */
package response;

import java.util.ArrayList;
import java.util.List;

import validation.Checks;

public class ResponseHandlerChain {


    private final List<ResponseHandler> handlers;

    public ResponseHandlerChain(final List<ResponseHandler> handlers) {
        Checks.checkNotNull(handlers, "ResponseHandlers must not be null!");
        // The given list is stored, not copied, so addHandlers appends into the caller's list and
        // any outside changes to that list show up here.
        this.handlers = handlers;
    }

    public ResponseHandlerChain() {
        this.handlers = new ArrayList<>();
    }

    public void addHandlers(List<ResponseHandler> handlers) {
        Checks.checkNotNull(handlers, "ResponseHandlers must not be null!");
        this.handlers.addAll(handlers);
    }

    public void handleResponse(ResponseModel2 responseModel) {
        // Every handler sees the same model. An exception from one handler stops the handlers
        // after it.
        for (ResponseHandler handler : handlers) {
            handler.handleResponse(responseModel);
        }
    }
}
