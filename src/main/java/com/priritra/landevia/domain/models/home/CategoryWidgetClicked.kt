/*
 * Domain event naming the clicked category by id and name.
 */
package com.priritra.landevia.domain.models.home

import app.events.Event as DomainEvent

data class CategoryWidgetClicked(
    val categoryId: Int,
    val name: String
) : DomainEvent()
