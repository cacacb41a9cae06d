/*
 * Page number and page size for a request, defaulting to page 1 and the largest Int as size.
 */
package com.priritra.landevia.data.api.parameters

data class Pagination(
    val page: Int = 1,
    val pageSize: Int = Int.MAX_VALUE
)
