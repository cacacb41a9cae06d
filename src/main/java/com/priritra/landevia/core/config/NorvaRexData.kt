/*
 * Groups an application code and password, a contact field id and an optional list of channels.
 */
package com.priritra.landevia.core.config

data class NorvaRexData(
    val application_code: String = "",
    val application_password: String = "",
    val contact_field_id: Int = 0,
    val channels: List<NorvaRexChannel>? = null
)
