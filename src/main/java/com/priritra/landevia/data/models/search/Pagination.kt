/*
 * Four Long paging values; nothing here checks how they relate.
 */
package com.priritra.landevia.data.models.search

data class Pagination(
    val pageNumber: Long,
    val pageSize: Long,
    val totalPages: Long,
    val totalProducts: Long
)
