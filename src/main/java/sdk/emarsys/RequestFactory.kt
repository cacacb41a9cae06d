/*
 * Builds GET HttpRequests whose URL comes from Endpoints using the context's application code,
 * passing the context's timestamp and UUID providers to each new builder.
 */
package sdk.emarsys

import app.network.endpoint.Endpoints
import norvarex.NorvaRexRequestContext
import request.HttpMethod
import request.HttpRequest

open class RequestFactory(private val norvaRexRequestContext: NorvaRexRequestContext){

    /**
     * Same as buildGetRequest, except the URL comes from Endpoints.encodedRequestUrl.
     */
    open fun buildEncodedGetRequest() =
        HttpRequest.Builder(norvaRexRequestContext.timestampProvider, norvaRexRequestContext.uuidProvider)
            .method(HttpMethod.GET)
            .url(Endpoints.encodedRequestUrl(norvaRexRequestContext.applicationCode))
            .build()

    open fun buildGetRequest() =
        HttpRequest.Builder(norvaRexRequestContext.timestampProvider, norvaRexRequestContext.uuidProvider)
            .method(HttpMethod.GET)
            .url(Endpoints.requestUrl(norvaRexRequestContext.applicationCode))
            .build()

}
