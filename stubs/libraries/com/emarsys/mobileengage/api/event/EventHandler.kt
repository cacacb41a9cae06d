// Stand-in for the Emarsys SDK (see com.emarsys.Emarsys): the handler of in-app message events.
package com.emarsys.mobileengage.api.event

import android.content.Context
import org.json.JSONObject

fun interface EventHandler {
    fun handleEvent(context: Context, eventName: String, payload: JSONObject?)
}
