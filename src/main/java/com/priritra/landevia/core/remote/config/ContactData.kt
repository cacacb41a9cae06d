/*
 * Holds contact details; every field is nullable and defaults to null.
 */
package com.priritra.landevia.core.remote.config

data class ContactData(
    val feedback_url:String? = null,
    val phone_number:String? = null,
    val opening_times: List<ContactDataOpeningTimes>? = null,
    val note:String? = null,
)
