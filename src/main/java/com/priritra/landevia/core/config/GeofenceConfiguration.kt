/*
 * Describes a geofence by latitude, longitude and radius, with an optional name and message.
 */
package com.priritra.landevia.core.config

data class GeofenceConfiguration(
    val id: String,
    val lat:Double,
    val long:Double,
    val radius:Float,
    val name:String?,
    val message:String?
)
