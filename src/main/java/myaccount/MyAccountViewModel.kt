/*
 * Builds the My Account screen state: fetchMyAccountView loads the widgets on the IO dispatcher,
 * drops banner widgets that should stay hidden, and publishes Loading, Content or Error through
 * uiState. Each banner's visibility combines a stored dismissal count and last closing time, read
 * per customer and banner type, with the widget's own dismissNumber and daysUntilReappear. Flags
 * from setAccountFlags go into the next fetch and are cleared once it succeeds.
 */
package myaccount

import app.membership2.BannerEntry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.membership2.BannerType
import app.membership2.MyAccountWidget
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Result
import app.error.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import session.SessionHolder
import myaccount.usecase.BannerDismissUseCase
import myaccount.usecase.GetBannerClosingTimeUseCase
import myaccount.usecase.GetBannerTimestampUseCase
import myaccount.usecase.GetMyAccountUseCase
import myaccount.usecase.SetBannerClosingTimeUseCase
import ui.state.MyAccountViewState
import java.util.concurrent.TimeUnit

@HiltViewModel
internal class MyAccountViewModel @Inject constructor(
    private val getMyAccountUseCase: GetMyAccountUseCase,
    private val getBannerLastClosingTimeUseCase: GetBannerClosingTimeUseCase,
    private val getBannerDismissingNumberUseCase: GetBannerTimestampUseCase,
    private val saveBannerClosingTimeUseCase: SetBannerClosingTimeUseCase,
    private val addBannerDismissingNumberUseCase: BannerDismissUseCase,
    private val session: SessionHolder,
    private val errorHandler: ErrorHandler,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<MyAccountViewState>(MyAccountViewState.Loading)
    val uiState: StateFlow<MyAccountViewState> = mutableUiState

    /**
     * Stay null unless setAccountFlags ran since the last successful fetch.
     */
    private var isNewAccount: Boolean? = null
    private var isNewsletterAccepted: Boolean? = null

    /**
     * Keeps every non-banner widget and each banner for which shouldShowBanner is true, in the
     * original order.
     */
    private fun filterVisibleWidgets(widgets: List<MyAccountWidget>): List<MyAccountWidget> {
        return widgets.filter { widget ->
            if (widget !is BannerEntry) return@filter true
            shouldShowBanner(widget.bannerType, widget.daysUntilReappear, widget.dismissNumber)
        }
    }

    /**
     * A banner should be shown if it has not been dismissed too many times (or at all)
     * and if it is ready to re-appear.
     */
    private fun shouldShowBanner(
        bannerType: BannerType,
        daysUntilReappear: Int?,
        dismissNumber: Int?,
    ): Boolean {

        val customerId = session.sessionData.customerId
        // The returned Long is used as a dismissal count and compared against dismissNumber below.
        val numberBannerIsDismissedByUser = getBannerDismissingNumberUseCase.getBannerTimestamp(customerId, bannerType)
        val bannerLastCloseTime = getBannerLastClosingTimeUseCase.getBannerClosingTime(customerId, bannerType)

        val showBannerThatWasntDismissTooManyTimes =
            isBelowDismissThreshold(numberBannerIsDismissedByUser, dismissNumber)

        val bannerCloseTimeExceeded = isReappearDue(bannerLastCloseTime, daysUntilReappear)

        return showBannerThatWasntDismissTooManyTimes && bannerCloseTimeExceeded
    }

    private fun isBelowDismissThreshold(
        numberBannerIsDismissedByUser: Long,
        dismissBannerThreshold: Int?,
    ): Boolean {
        // A null or zero threshold disables the limit, and a banner never dismissed always passes;
        // with threshold 3, 2 dismissals pass and 3 fail.
        if (
            dismissBannerThreshold == null ||
            dismissBannerThreshold == 0 ||
            numberBannerIsDismissedByUser == 0L
        ) {
            return true
        }
        return (numberBannerIsDismissedByUser < dismissBannerThreshold)
    }

    private fun isReappearDue(
        bannerLastCloseTime: Long,
        daysUntilReappear: Int?,
    ): Boolean {
        // With no reappear delay, or a stored closing time of 0, the banner is shown.
        if (daysUntilReappear == null || bannerLastCloseTime == 0L) {
            return true
        }

        val millisecondsSinceClosing = System.currentTimeMillis() - bannerLastCloseTime
        // toDays truncates, so 47 hours counts as 1 day; with daysUntilReappear 3, four whole days
        // give the range 1 until 4, which holds 3, while three days give 1 until 3, which does
        // not.
        val daysSinceClosing = TimeUnit.MILLISECONDS.toDays(millisecondsSinceClosing)

        // Due once more than daysUntilReappear whole days have passed; values below 1 keep the banner hidden
        return daysUntilReappear in 1 until daysSinceClosing
    }

    /**
     * Only forwards to the use case; uiState stays as it is until fetchMyAccountView runs again.
     */
    fun recordBannerDismissal(customerId: String, bannerType: BannerType) {
        addBannerDismissingNumberUseCase.dismissBanner(customerId, bannerType)
    }

    fun fetchMyAccountView() {
        // Reset to Loading before the request, so a retry after Error shows loading again.
        mutableUiState.value = MyAccountViewState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val result = getMyAccountUseCase.execute(isNewAccount, isNewsletterAccepted)

            // Flags are cleared only on success, so after an Error the same flags go into the next
            // fetch; any other result type leaves the state at Loading.
            if (result is Result.Success) {
                // Filtering runs in the same IO coroutine because each banner check calls the
                // banner use cases.
                val visible = filterVisibleWidgets(result.data.myAccountWidgets)
                mutableUiState.value = MyAccountViewState.Content(result.data.copy(myAccountWidgets = visible))
                isNewAccount = null
                isNewsletterAccepted = null
            } else if (result is Result.Error) {
                mutableUiState.value = MyAccountViewState.Error(errorHandler.handle(result.error))
            }
        }
    }

    /**
     * Forwards to the use case; like recordBannerDismissal it does not refresh uiState.
     */
    fun saveBannerClosingTime(closingTime: Long, customerId: String, bannerType: BannerType) {
        saveBannerClosingTimeUseCase.setBannerClosingTime(closingTime, customerId, bannerType)
    }

    /**
     * Call before fetchMyAccountView for the flags to reach that request.
     */
    fun setAccountFlags(isNewAccount: Boolean, isNewsletterAccepted: Boolean) {
        this.isNewAccount = isNewAccount
        this.isNewsletterAccepted = isNewsletterAccepted
    }
}
