/*
 * Holds an hour and a minute as plain integers, with no range checks.
 */
package com.priritra.landevia.core.config

data class ContactDataTimeEntry(
    val hour: Int,
    val minute: Int
)
