/*
 * A push message's default action, with an optional name and payload.
 */
package com.priritra.landevia.domain.models.push

data class DefaultAction(val payload: DefaultActionPayload?, val name: String?)
