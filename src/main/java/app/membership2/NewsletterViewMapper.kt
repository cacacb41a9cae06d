/*
 * Copies both view data models from the data-layer newsletter model into a
 * NewsletterSubscriptionUiModel, unchanged.
 */
package app.membership2

import com.landevia.data.myaccount.model.widget.NewsletterSubscriptionViewDataModel

internal fun NewsletterSubscriptionViewDataModel.toNewsletterSubscriptionUi() = NewsletterSubscriptionUiModel(
	subscriptionViewDataModel = subscriptionViewDataModel,
	successfulSubscriptionViewDataModel = successfulSubscriptionViewDataModel
)
