/*
 * Pairs display text with a deep link string; both button and link widgets use it.
 */
package com.landevia.data.terms.and.conditions.model

data class NavigationTargetDataModel(
    val text: String,
    val deepLink: String,
)
