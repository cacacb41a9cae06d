/*
 * A link is valid when it has a non-blank URL or any category id.
 */
package com.priritra.landevia.domain.models.home

/**
 * links
 *
 */
data class LinksViewModel(val id: String) {
    var text: String? = null
    var url: String? = null
    var categoryId: Int? = null
    fun isValid(): Boolean = (url.isNullOrBlank().not()  || categoryId != null)
}
