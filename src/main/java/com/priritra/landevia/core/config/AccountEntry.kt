/*
 * Describes one account entry, which can nest further entries through children to form a tree.
 */
package com.priritra.landevia.core.config

import java.io.Serializable

/**
 * Every property has a default, so an entry can be built with no arguments; children is null
 * rather than empty when absent.
 */
data class AccountEntry(val type: AccountEntryType = AccountEntryType.GENERAL,
                        val label: String? = null,
                        val screen_name: String? = null,
                        val condition: AccountEntryCondition = AccountEntryCondition.ALWAYS,
                        val children: List<AccountEntry>? = null,
                        val icon: String? = null,
                        val url: String? = null) : Serializable
