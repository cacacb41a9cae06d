/*
 * Bundles a subscription view data model and a successful-subscription view data model into one
 * UI-side value.
 */
package app.membership2

import com.landevia.data.myaccount.model.widget.SubscriptionViewDataModel
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewDataModel

data class NewsletterSubscriptionUiModel(
	val subscriptionViewDataModel: SubscriptionViewDataModel,
	val successfulSubscriptionViewDataModel: SuccessfulSubscriptionViewDataModel
)
