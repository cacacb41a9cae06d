// Stand-in for OneTrust's consent SDK (com.onetrust.otpublishers.headless), which no registry here
// serves: only the members the app calls, written from its callers.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/**
 * How startSDK reports that the consent data of the domain was loaded, or why it was not.
 */
public interface OTCallback {

    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
