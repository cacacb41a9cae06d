/*
 * Forwards AppConfiguration members to the wrapped data and labels the wrapper with a type string.
 */
package com.priritra.landevia.core.config

data class DiskAppConfiguration(
    val type: String = "DISK",
    override val data: AppConfiguration,
) : AppConfiguration by data, AppConfigurationDecor
