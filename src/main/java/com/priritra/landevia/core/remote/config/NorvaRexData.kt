package com.priritra.landevia.core.remote.config

/**
 * Kotlin defaults apply only to omitted arguments; channels defaults to null, not empty.
 */
data class NorvaRexData(
        val application_code: String = "",
        val contact_field_id_md5: Int = 0,
        val channels: List<NorvaRexChannel>? = null
)
