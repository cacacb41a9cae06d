/*
 * Describes a channel with an id, a name and an optional description.
 */
package com.priritra.landevia.core.config

data class NorvaRexChannel(
    val id: String = "",
    val name: String = "",
    val description: String?
)
