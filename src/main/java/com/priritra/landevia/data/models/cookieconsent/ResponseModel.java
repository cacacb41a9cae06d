/*
 * Top of the nested consent data, holding one Culture that is null until setCulture assigns it.
 */
package com.priritra.landevia.data.models.cookieconsent;

public final class ResponseModel {
    private Culture culture;

    public final Culture getCulture() {
        return this.culture;
    }

    public final void setCulture(Culture culture) {
        this.culture = culture;
    }
}
