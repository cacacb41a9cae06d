package app.events

import logging.ErrorLogger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The EventBus provides as method to subscribe to events and as method to send events
 */
object EventBus {
    val instance: EventBus
        get() = this

    /**
     * Keys are matched by equals/hashCode. A concurrent map lets send read it on IO while
     * subscribe and unsubscribe run on other threads. Iteration order, and so delivery order, is
     * unspecified.
     */
    private val subscribers = ConcurrentHashMap<Any, Subscriber>()

    /**
     * Send an event to all subscribers who match the filter of the [Subscriber].
     * @param event the event
     */
    fun post(event: Event) {
        ErrorLogger.log("sending event=$event")

        // send returns at once. Each filter runs on IO, and every matching subscriber gets its own
        // Main launch for onNext.
        GlobalScope.launch(Dispatchers.IO) {
            subscribers.values.filter { it.filter(event) }.forEach { subscriber ->
                GlobalScope.launch(Dispatchers.Main) { subscriber.onNext(event) } }
        }
    }

    /**
     * Subscribe for the given key to events. The key can be used to unsubscribe. Subscribers can only be added if the
     * key is not known. So make sure to call [unsubscribe] for the given key if you want to update the lambdas.
     *
     * @param key The key used for unsubscribing again. Can be anything.
     * @param action This is the lambda that is executed for each event.
     * @param filter This is the filter that is executed for each event to determine whether [action] should be
     * called. The filter is executed on [Dispatchers.IO], [action] on [Dispatchers.Main].
     */
    fun subscribe(key: Any, action: (Event) -> Unit, filter: (Event) -> Boolean) {
        // here the subscribers may not be updated with the new "action" when it was already subscribed.
        // but that's why you unsubscribe first.
        if (!subscribers.containsKey(key)) {
            subscribers[key] = Subscriber(action, filter)
        }
    }

    fun unsubscribe(key: Any) {
        // Unknown keys are ignored. A subscriber already picked by a running send may still get
        // that event.
        subscribers.remove(key)
    }

    private class Subscriber(val onNext: (Event) -> Unit, val filter: (Event) -> Boolean)
}
