package com.priritra.landevia.domain.models.home

import com.priritra.landevia.core.eventbus.DomainEvent

/**
 * Search bar hide event
 *
 */
data class SearchBarHideEvent(val hidden: Boolean): DomainEvent()
