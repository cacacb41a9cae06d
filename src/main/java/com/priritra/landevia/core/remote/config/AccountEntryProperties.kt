/*
 * Layout flags for an account entry, defaulting to an opaque background with a bottom margin.
 */
package com.priritra.landevia.core.remote.config

data class AccountEntryProperties(val hasTransparentBackground: Boolean = false,
                             val hasBottomMargin: Boolean = true)
