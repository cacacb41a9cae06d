/*
 * A titled subscription view whose widgets default to an empty list.
 */
package com.landevia.data.myaccount.model.widget

data class SubscriptionViewDataModel(
    val title: String,
    val widgets: List<SubscriptionViewWidgetDataModel> = listOf()
)
