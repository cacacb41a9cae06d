package com.priritra.landevia.domain.models.home

import app.events.Event as DomainEvent

/**
 * Search bar hide event
 *
 */
data class SearchBarHideEvent(val hidden: Boolean): DomainEvent()
