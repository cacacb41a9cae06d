/*
 * One first-party cookie, identified only by its nullable Host value.
 */
package com.landevia.core.tracking.data.models.cookieconsent

class Cookies {
    var Host: String? = null
}
