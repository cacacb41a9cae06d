/*
 * Loads the personalised home content and exposes it as a StateFlow of Loading, Success or Error.
 * loadContent runs the load use case on the injected IO dispatcher, personalises greeting widgets
 * from the session and decides whether the membership section shows. The remaining methods hand
 * off to injected collaborators: navigation, clipboard, widget-shown storage. copyVoucherCode and
 * clearTransientFlags set and reset the codeCopied flag on a Success state.
 */
package app.home

import android.app.Activity
import app.core.Result
import app.home.widget.GreetingWidget
import app.home3.DeleteItemUseCase
import app.home3.IsItemSavedUseCase
import app.home3.LoadAppHomeUseCase
import app.navigation4.NavigationHost
import app.voucher2.VoucherClipboard
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import app.error.ErrorHandler
import session.SessionHolder
import tracking.TrackingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.di5.IoDispatcher
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.ViewModel

@HiltViewModel
class PersonalizedAppHomeViewModel @Inject constructor(
    private val navigator: NavigationHost,
    private val trackingManager: TrackingManager,
    private val loadAppHomeUseCase: LoadAppHomeUseCase,
    private val copyVoucherCodeUseCase: VoucherClipboard,
    private val markWidgetIdShownUseCase: DeleteItemUseCase,
    private val errorHandler: ErrorHandler,
    private val shouldWidgetWithIdShowUseCase: IsItemSavedUseCase,
    private val configManager: ConfigurationManager,
    private val featureFlagProvider: FeatureFlagProvider,
    private val session: SessionHolder,
    @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<PersonalizedAppHomeUiState>(PersonalizedAppHomeUiState.Loading)
    val uiState: StateFlow<PersonalizedAppHomeUiState> = mutableUiState

    suspend fun loadContent() {
        withContext(coroutineDispatcher) {
            // Reset on every call so a reload shows the loading state again instead of stale
            // content.
            mutableUiState.value = PersonalizedAppHomeUiState.Loading

            when (val result = loadAppHomeUseCase.execute()) {
                is Result.Success -> {
                    // Only GreetingWidget entries change: the message is chosen by login state and
                    // the first name is copied in; other widgets pass through unchanged.
                    val widgets = result.data.widgets.map { widget ->
                        if (widget is GreetingWidget) {
                            widget.copy(
                                message = if (session.sessionData.isLoggedIn) {
                                    widget.messageLoggedIn
                                } else {
                                    widget.messageLoggedOut
                                },
                                firstName = session.sessionData.firstName
                            )
                        } else {
                            widget
                        }
                    }

                    // Both the local feature flag and the remote configuration must allow the
                    // membership section.
                    val shallShowMembershipId = featureFlagProvider.isMembershipIdEnabled && configManager.applicationConfiguration.remote_config.membershipEnabled

                    mutableUiState.value = PersonalizedAppHomeUiState.Success(
                        widgets = widgets,
                        isMembershipIdSectionEnabled = shallShowMembershipId
                    )
                }

                is Result.Error -> {
                    Timber.d(result.error)
                    // The raw error is logged at debug level, then mapped through errorHandler
                    // into the Error state.
                    mutableUiState.value = PersonalizedAppHomeUiState.Error(errorHandler.handle(result.error))
                }
            }
        }
    }

    fun markShown(id: String?) = id?.let { markWidgetIdShownUseCase(it) }

    /**
     * Returns the use case's answer for a real id; a null id yields true.
     */
    fun wasShown(id: String?) = id?.let { shouldWidgetWithIdShowUseCase(it) } ?: true

    fun openUrl(url: String) {
        navigator.handleUrl(url)
    }

    fun copyVoucherCode(code: String) {
        when (val result = copyVoucherCodeUseCase.copy(code)) {
            is Result.Success -> {
                // Only a Success state gets codeCopied; Loading or Error stay unchanged, so a copy
                // during loading shows no confirmation.
                mutableUiState.update {
                    if (it is PersonalizedAppHomeUiState.Success) it.copy(codeCopied = true) else it
                }
            }

            is Result.Error -> {
                Timber.e(result.error)
            }
        }
    }

    fun openInfoScreen(activity: Activity, infoText: String) {
        // The info text travels to the opened activity under the "EXTRA_INFO_TEXT" key.
        navigator.openActivity(activity, mapOf("EXTRA_INFO_TEXT" to infoText))
    }

    fun clearTransientFlags() {
        val state = mutableUiState.value
        if (state !is PersonalizedAppHomeUiState.Success) return
        // The check repeats inside update because the state may change between the read above and
        // this write.
        mutableUiState.update { if (it is PersonalizedAppHomeUiState.Success) it.copy(codeCopied = false) else it }
    }
}
