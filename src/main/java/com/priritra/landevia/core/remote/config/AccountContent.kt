/*
 * Top-level account screen content: a list of entries, empty when none are given.
 */
package com.priritra.landevia.core.remote.config

data class AccountContent(
	val sections: List<AccountEntry> = emptyList(),
)
