// Stand-in for OneTrust's consent SDK (com.onetrust.otpublishers.headless), which no registry here
// serves: only the members the app calls, written from its callers.
package com.onetrust.otpublishers.headless.Public.Response;

/**
 * The outcome of startSDK: a message, and on success the loaded data as JSON text.
 */
public class OTResponse {

    private final String responseMessage;
    private final String responseData;

    public OTResponse(String responseMessage, String responseData) {
        this.responseMessage = responseMessage;
        this.responseData = responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseData() {
        return responseData;
    }
}
