/*
 * Wraps a single DomainData; ResponseModel holds a Culture, which in turn holds the DomainData and
 * its Groups.
 */
package com.priritra.landevia.data.models.cookieconsent;

public final class Culture {
    private DomainData DomainData;

    public final DomainData getDomainData() {
        return this.DomainData;
    }

    public final void setDomainData(DomainData domainData) {
        this.DomainData = domainData;
    }
}
