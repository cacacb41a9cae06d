/*
 * Holds contact details; every field is nullable and defaults to null, so absent fields stay
 * unset.
 */
package com.priritra.landevia.core.config

data class ContactData(val feedback_url: String? = null,
                       val phone_number: String? = null,
                       val opening_times: List<ContactDataOpeningTimes>? = null,
                       val note: String? = null)
