/*
 * Pairs a weekday number with a start and end time.
 */
package com.priritra.landevia.core.remote.config

data class ContactDataOpeningTimes (
    val weekday:Int,
    val from: ContactDataTime,
    val to: ContactDataTime
)
