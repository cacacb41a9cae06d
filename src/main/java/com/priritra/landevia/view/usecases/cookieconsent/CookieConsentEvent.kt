/*
 * Declares a cookie consent event type that adds nothing to Event.
 */
package com.priritra.landevia.view.usecases.cookieconsent

import app.events.Event

class CookieConsentEvent : Event()
