/*
 * Treats a search term as valid once it has at least three characters.
 */
package app.search6

private const val MIN_LENGTH = 3

fun String.isValidTerm(): Boolean = this.length >= MIN_LENGTH
