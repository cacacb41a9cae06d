/*
 * One consent group with nullable strings, a flag defaulting to false and a cookie list defaulting
 * to empty.
 */
package com.landevia.core.tracking.data.models.cookieconsent

class Groups {
    var GroupDescription: String? = null
    var GroupName: String? = null
    var OptanonGroupId: String? = null
    var Order: String? = null
    var Status: String? = null
    var IsDntEnabled: Boolean = false
    var FirstPartyCookies: List<Cookies> = emptyList()
}
