/*
 * Shows a greeting whose wording depends on the current hour and on whether a first name is known.
 * bind stores the text view and context, renders at once from a first name kept in the default
 * shared preferences, then subscribes to the event bus and posts a profile request so a later
 * UserProfileEvent can render again with the profile's name. unbind drops the context and the
 * subscription, and while context is null every greeting string comes out null.
 */
package com.priritra.landevia.domain.models.home

import android.content.Context
import android.preference.PreferenceManager
import android.widget.TextView

import androidx.annotation.StringRes

import app.shared.ui.ViewIds
import app.shared.ui.feature.profile.data.event.UserProfileRequestEvent
import c.i.a.m.a_2
import c.i.a.m.b_2

import com.landevia.mobileapp.R
import com.priritra.landevia.core.eventbus.DomainEvent
import app.events.EventBus
import com.priritra.landevia.core.eventbus.EventBusSubscription
import com.priritra.landevia.core.profile.UserProfileEvent

import java.util.Calendar

/**
 * Greeting widget view model
 *
 */

data class GreetingWidgetViewModel(override val id: String) : b_2(), WidgetViewModel {

    /** View elements. */
    var greetingTextView: TextView? = null
    var eventBusSubscription: EventBusSubscription = EventBusSubscription()
    var context: Context? = null

    override fun getLayout(): Int {
        return R.layout.viewholder_home_greetings
    }

    override fun bind(viewHolder: a_2, position: Int) {

        /** Views. */
        greetingTextView = viewHolder.b0(ViewIds.greetings_textView) as TextView?
        context = viewHolder.itemView.context

        viewHolder.Z().context?.let {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(it)
            val firstName = sharedPref.getString("PREFS_UTILITY_FIRST_NAME", null)
            updateText(firstName)
        }

        // The subscription is in place before the request goes out, and filterFunc limits delivery
        // to UserProfileEvent.
        eventBusSubscription.subscribe(viewHolder, ::onEvent, ::filterFunc)

        EventBus.post(UserProfileRequestEvent())
    }

    override fun unbind(viewHolder: a_2) {
        super.unbind(viewHolder)

        context = null
        eventBusSubscription.unsubscribe(this)
    }

    //region Event
    fun filterFunc(event: DomainEvent): Boolean {
        return (event is UserProfileEvent)
    }

    fun onEvent(event: DomainEvent) {
        if (event is UserProfileEvent) {
            // An empty profile name becomes null, so the unnamed greeting is chosen.
            val firstName =
                if (event.profile.firstName.isEmpty()) null else event.profile.firstName
            updateText(firstName)
        }
    }
    //endregion

    //region Helper
    fun updateText(firstName: String?) {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        updateText(hour, firstName)
    }

    fun updateText(hour: Int, firstName: String?) {
        // Example: hour 14 falls in 12..17 and picks the named afternoon string when a name is
        // known; hours 23 and 0 to 4 reach else, which never uses the name.
        val text = when (hour) {
            in 5..11 -> getTimedGreetingMessage(
                R.string.home_greeting_00_11,
                R.string.home_greeting_00_11_named,
                firstName
            )
            in 12..17 -> {
                getTimedGreetingMessage(
                    R.string.home_greeting_12_16,
                    R.string.home_greeting_12_16_named,
                    firstName
                )
            }
            in 18..22 -> {
                getTimedGreetingMessage(
                    R.string.home_greeting_17_22,
                    R.string.home_greeting_17_22_named,
                    firstName
                )
            }
            else -> context?.getString(R.string.home_greeting_23_00)
        }

        greetingTextView?.text = text
    }

    private fun getTimedGreetingMessage(
        @StringRes default: Int,
        @StringRes named: Int,
        firstName: String?
    ): String? {
        val textId =
            if (firstName.isNullOrEmpty()) {
                default
            } else {
                named
            }
        return context?.getString(textId, firstName)
    }
    //endregion
}
