/*
 * A closed set of sign-in outcomes, so a when over it needs no else branch; Success may carry no
 * subscription.
 */
package ui.state

import app.membership.model.ErrorData
import app.membership2.NewsletterSubscription
import app.membership2.NewsletterSubscriptionUiModel

sealed interface SignInState {
    data object Loading : SignInState

    data class Success(
        val newsletterSubscriptionUiModel: NewsletterSubscriptionUiModel,
        val newsletterSubscription: NewsletterSubscription? = null
    ) : SignInState

    data class Error(
        val errorData: ErrorData
    ) : SignInState
}
