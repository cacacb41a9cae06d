package myaccount.model.uiState

import app.membership.model.ErrorData
import app.membership2.NewsletterSubscriptionUiModel
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewDataModel

/** The newsletter form: loading, the server-driven form, or the error screen. */
sealed interface NewsletterSubscriptionUiState {
    object Loading : NewsletterSubscriptionUiState

    data class Success(val newsletterSubscriptionUiModel: NewsletterSubscriptionUiModel) : NewsletterSubscriptionUiState

    data class Error(val errorData: ErrorData) : NewsletterSubscriptionUiState
}

/** The subscribe request: not sent, running, done (with the success screen's model) or failed. */
sealed interface SubscriptionEvent {
    object Idle : SubscriptionEvent

    object Loading : SubscriptionEvent

    data class Success(val model: SuccessfulSubscriptionViewDataModel) : SubscriptionEvent

    data class Error(val errorData: ErrorData) : SubscriptionEvent
}
