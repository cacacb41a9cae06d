/*
 * Event for a clicked link that has a URL but no categoryId.
 */
package com.priritra.landevia.domain.models.home

import app.events.Event as DomainEvent

data class ExternalLinkClicked(val url: String): DomainEvent()
