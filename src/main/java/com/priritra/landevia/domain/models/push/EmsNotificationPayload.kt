/*
 * Push notification payload: a multichannelId plus an optional default action.
 */
package com.priritra.landevia.domain.models.push

data class EmsNotificationPayload(val multichannelId: String?, val default_action: DefaultAction?)
