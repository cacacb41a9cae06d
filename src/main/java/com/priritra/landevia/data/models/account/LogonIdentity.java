package com.priritra.landevia.data.models.account;

import c.d.d.x.c_2;

/**
 * Immutable. The constructor takes token, userId, trustedToken and personalizationID in that
 * order, which differs from the field order, so take care not to swap the two token arguments.
 */
public final class LogonIdentity {
    private final String personalizationID;
    @c_2("WCToken")
    private final String token;
    @c_2("WCTrustedToken")
    private final String trustedToken;
    private final String userId;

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
