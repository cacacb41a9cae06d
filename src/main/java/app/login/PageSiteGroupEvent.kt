package app.login

import app.events.Event

/** Posted when a login in checkout succeeds, before it is tracked. */
class PageSiteGroupEvent : Event()
