/*
 * Holds account settings and a priority list; defaultPriority is 99 unless given.
 */
package com.priritra.landevia.core.config

data class SyteAccountData(
    val id: Int = 0,
    val token: String = "",
    val feed_name: String = "",
    val priorities: List<SytePriority> = emptyList(),
    val defaultPriority: Int = 99
)
