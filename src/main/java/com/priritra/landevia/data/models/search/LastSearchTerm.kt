/*
 * Pairs a term with a reassignable timestamp; generated equality compares both fields.
 */
package com.priritra.landevia.data.models.search

data class LastSearchTerm(
    var timestamp: Long,
    val term: String
)
