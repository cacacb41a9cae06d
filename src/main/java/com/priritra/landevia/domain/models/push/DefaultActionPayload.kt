/*
 * Carries the optional URL of a push message's default action.
 */
package com.priritra.landevia.domain.models.push

data class DefaultActionPayload(val url: String?)
