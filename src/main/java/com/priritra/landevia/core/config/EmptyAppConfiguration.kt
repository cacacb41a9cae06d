/*
 * Forwards AppConfiguration members to a default AppConfigurationImpl and carries the type label
 * EMPTY.
 */
package com.priritra.landevia.core.config

data class EmptyAppConfiguration(
    val type: String = "EMPTY",
    val data: AppConfiguration = AppConfigurationImpl()
) : AppConfiguration by data
