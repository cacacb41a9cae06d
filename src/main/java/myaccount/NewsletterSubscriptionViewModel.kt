/*
 * Loads the newsletter subscription screen model into uiState, then subscribes the user,
 * optionally with a birth date, and reports progress through events. Call
 * fetchNewsletterSubscriptionView first: a successful subscription reads its success model by
 * casting uiState to Success. Call setBirthDate before subscribing if the request should carry a
 * date. Both network calls run on Dispatchers.IO and write their results straight into the
 * StateFlows.
 */
package myaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Result
import app.error.ErrorHandler
import logging.ErrorLogger
import app.membership2.BirthDateRequest
import session.SessionHolder
import tracking.TrackingManager
import com.landevia.data.myaccount.model.NewsletterRegistrationStatus
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewDataModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import myaccount.model.uiState.NewsletterSubscriptionUiState
import myaccount.model.uiState.SubscriptionEvent
import myaccount.usecase.GetNewsletterSubscriptionViewUseCase
import myaccount.usecase.SubscribeToNewsletterUseCase
import myaccount.usecase.UnsubscribeUseCase

@dagger.hilt.android.lifecycle.HiltViewModel
class NewsletterSubscriptionViewModel @javax.inject.Inject constructor(
    private val getNewsletterSubscriptionModelUseCase: GetNewsletterSubscriptionViewUseCase,
    private val subscribeToNewsletterUseCase: SubscribeToNewsletterUseCase,
    private val initiateNewsletterSubscriptionUseCase: UnsubscribeUseCase,
    private val errorHandler: ErrorHandler,
    private val session: SessionHolder,
) : ViewModel() {

    /**
     * Null until a date is set, or after it is cleared with null; it is passed unchanged to the
     * subscribe use case.
     */
    private var registrationData: BirthDateRequest? = null

    private val uiStateFlow = MutableStateFlow<NewsletterSubscriptionUiState>(NewsletterSubscriptionUiState.Loading)
    val uiState: StateFlow<NewsletterSubscriptionUiState> = uiStateFlow

    /**
     * A StateFlow keeps only the latest event: a new collector receives it again, and a value
     * equal to the current one is not re-emitted.
     */
    private val eventFlow = MutableStateFlow<SubscriptionEvent>(SubscriptionEvent.Idle)
    val events: StateFlow<SubscriptionEvent> = eventFlow

    fun setBirthDate(date: LocalDate?) {
        registrationData = date?.let {
            // For 2001-03-07 this gives day "07" and month "03" as zero-padded strings, and year
            // 2001 as an Int.
            val day = date.format(DateTimeFormatter.ofPattern("dd"))
            val month = date.format(DateTimeFormatter.ofPattern("MM"))
            val year = date.year
            BirthDateRequest(day, month, year)
        }
    }

    /**
     * uiState starts as Loading and is only overwritten by the result; later calls do not reset it
     * to Loading.
     */
    fun fetchNewsletterSubscriptionView() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = getNewsletterSubscriptionModelUseCase.execute()) {
                is Result.Success -> {
                    uiStateFlow.value = NewsletterSubscriptionUiState.Success(response.data)
                }
                is Result.Error -> {
                    ErrorLogger.logError(response.error)
                    uiStateFlow.value = NewsletterSubscriptionUiState.Error(errorHandler.handle(response.error))
                }
            }
        }
    }

    private fun getSuccessModel(): SuccessfulSubscriptionViewDataModel {
        // Throws ClassCastException unless a fetch has succeeded and the state is still Success.
        val model = uiStateFlow.value as NewsletterSubscriptionUiState.Success
        return model.newsletterSubscriptionUiModel.successfulSubscriptionViewDataModel
    }


    /**
     * This must be assigned before a subscription succeeds, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackingManager: TrackingManager

    fun subscribeToNewsLetter() {
        // Set before launching, so collectors see Loading at once.
        eventFlow.value = SubscriptionEvent.Loading
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = subscribeToNewsletterUseCase.execute(registrationData)) {
                is Result.Error -> {
                    eventFlow.value = SubscriptionEvent.Error(errorHandler.handle(response.error))
                }
                is Result.Success -> {
                    // For NOT_REGISTERED the code only logs a message, so events stay at Loading.
                    if (response.data.subscribeAccountNewsletter ==
                        NewsletterRegistrationStatus.NOT_REGISTERED) {
                        ErrorLogger.logMessage("received NOT_REGISTERED from newsletter subscription api, this should not happen")
                    } else {
                        // Records only whether a birth date was sent, not the date itself.
                        trackingManager.trackBirthdate(registrationData != null)
                        eventFlow.value = SubscriptionEvent.Success(getSuccessModel())
                        // Runs only after the Success event is set, using the customer id from the
                        // current session.
                        initiateNewsletterSubscriptionUseCase.unsubscribe(session.sessionData.customerId)
                    }
                }
            }
        }
    }
}
