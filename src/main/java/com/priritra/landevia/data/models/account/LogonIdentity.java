/*
 * Immutable logon credentials holding a token, a trusted token, a user id and a personalization
 * id, set once in the constructor and exposed only through getters.
 */
package com.priritra.landevia.data.models.account;

import com.google.gson.annotations.SerializedName;

public final class LogonIdentity {
    private final String personalizationID;
    /**
     * Gson reads and writes this field under the JSON key WCToken rather than its field name;
     * trustedToken likewise maps to WCTrustedToken.
     */
    @SerializedName("WCToken")
    private final String token;
    @SerializedName("WCTrustedToken")
    private final String trustedToken;
    private final String userId;

    /**
     * Parameter order is token, userId, trustedToken, personalizationID, which differs from the
     * field order, so positional calls must follow this signature.
     */
    public LogonIdentity(String token, String userId, String trustedToken, String personalizationID) {
        this.token = token;
        this.userId = userId;
        this.trustedToken = trustedToken;
        this.personalizationID = personalizationID;
    }

    public final String getPersonalizationID() {
        return this.personalizationID;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getTrustedToken() {
        return this.trustedToken;
    }

    public final String getUserId() {
        return this.userId;
    }
}
