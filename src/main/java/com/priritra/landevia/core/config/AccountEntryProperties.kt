/*
 * Holds two display flags that default to no transparent background and a bottom margin.
 */
package com.priritra.landevia.core.config

data class AccountEntryProperties(val hasTransparentBackground: Boolean = false,
                                  val hasBottomMargin: Boolean = true)
