// Stand-in for OneTrust's consent SDK (com.onetrust.otpublishers.headless), which no registry here
// serves: only the members the app calls, written from its callers.
package com.onetrust.otpublishers.headless.Public.DataModel;

/**
 * Extra start parameters; the app sets none, so a built instance carries none.
 */
public class OTSdkParams {

    private OTSdkParams() {
    }

    public static class SdkParamsBuilder {

        private SdkParamsBuilder() {
        }

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
