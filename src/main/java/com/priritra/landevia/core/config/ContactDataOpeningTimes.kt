/*
 * Pairs a weekday number with start and end times, and all three are required.
 */
package com.priritra.landevia.core.config

data class ContactDataOpeningTimes(val weekday: Int,
                                   val from: ContactDataTimeEntry,
                                   val to: ContactDataTimeEntry)
