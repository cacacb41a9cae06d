/*
 * Holds one cookie's Host string, which is null until setHost assigns it.
 */
package com.priritra.landevia.data.models.cookieconsent;

public final class Cookies {
    private String Host;

    public final String getHost() {
        return this.Host;
    }

    public final void setHost(String host) {
        this.Host = host;
    }
}
