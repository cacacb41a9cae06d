// Stand-in for the Emarsys SDK (com.emarsys), which no registry here serves in the form the app calls:
// only the members the app calls, written from its callers. It keeps its own state (the set-up
// application, the contact, the push token, the custom events and the handlers) and sends nothing.
package com.emarsys

import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler

object Emarsys {
    var config: EmarsysConfig? = null
        private set

    /** The contact field and its value; null while the contact is anonymous. */
    var contact: Pair<Int, String>? = null
        private set

    /** The custom events tracked, in order, with their attributes. */
    val customEvents = mutableListOf<Pair<String, Map<String, String>?>>()

    fun setup(config: EmarsysConfig) {
        this.config = config
    }

    fun setContact(contactFieldId: Int, contactFieldValue: String) {
        contact = contactFieldId to contactFieldValue
    }

    fun clearContact() {
        contact = null
    }

    fun trackCustomEvent(eventName: String, eventAttributes: Map<String, String>?) {
        customEvents += eventName to eventAttributes
    }

    val push = Push()

    val inApp = InApp()

    class Push {
        var pushToken: String? = null
            private set

        fun setPushToken(pushToken: String) {
            this.pushToken = pushToken
        }

        fun clearPushToken() {
            pushToken = null
        }
    }

    /** In-app messages: their buttons' events go to the handler set here. */
    class InApp {
        var eventHandler: EventHandler? = null
            private set

        fun setEventHandler(eventHandler: EventHandler) {
            this.eventHandler = eventHandler
        }
    }
}
