/*
 * Channel record; id and name default to empty strings, and description has no default.
 */
package com.priritra.landevia.core.remote.config

data class NorvaRexChannel(
        val id: String = "",
        val name: String = "",
        val description: String?
)
