/*
 * Exposes a wrapped AppConfiguration through a single data property.
 */
package com.priritra.landevia.core.remote.config

interface AppConfigurationDecor {
    val data: AppConfiguration
}
