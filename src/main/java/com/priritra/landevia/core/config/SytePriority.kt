/*
 * Pairs a category string with an integer priority; neither has a default.
 */
package com.priritra.landevia.core.config

data class SytePriority(val category: String, val priority: Int)
