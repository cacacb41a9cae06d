/*
 * Record holding an application code, an integer meId and an optional channel list that defaults
 * to null.
 */
package com.priritra.landevia.core.remote.config

data class NorvaRexData(
        val applicationCode: String = "",
        val meId: Int = 0,
        val channels: List<NorvaRexChannel>? = null
)
