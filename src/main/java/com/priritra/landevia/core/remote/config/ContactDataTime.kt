/*
 * An hour and minute pair, with no range check applied here.
 */
package com.priritra.landevia.core.remote.config

data class ContactDataTime (
    val hour:Int,
    val minute:Int
)
