/*
 * Root of the consent tree: ResponseModel, then Culture, DomainData, Groups and Cookies.
 */
package com.landevia.core.tracking.data.models.cookieconsent

class ResponseModel {
    var culture: Culture? = null
}
