/*
 * Links a response to its domain data, which stays null until assigned.
 */
package com.landevia.core.tracking.data.models.cookieconsent

class Culture {
    var DomainData: DomainData? = null
}
