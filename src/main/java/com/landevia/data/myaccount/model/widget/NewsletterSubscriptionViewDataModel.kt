/*
 * Groups two required view models: the subscription view and the successful-subscription view.
 */
package com.landevia.data.myaccount.model.widget

data class NewsletterSubscriptionViewDataModel(
    val subscriptionViewDataModel: SubscriptionViewDataModel,
    val successfulSubscriptionViewDataModel: SuccessfulSubscriptionViewDataModel
)
