/*
 * Wraps a list of account entries, defaulting to an empty list when none are given.
 */
package com.priritra.landevia.core.config

data class AccountContent(val sections: List<AccountEntry> = emptyList())
