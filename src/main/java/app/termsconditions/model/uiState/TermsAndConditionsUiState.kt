/*
 * Models the Terms screen as one of three states: loading, success carrying the terms content, or
 * error carrying ErrorData. Success also holds two flags for the accept action, so the screen can
 * show progress or a failure while keeping the loaded content. The companion holds a fully built
 * TermsAndConditionsData with fixed texts, two links, a continue button and an exit alert.
 */
package app.termsconditions.model.uiState

import app.membership.model.ErrorData
import app.terms.AlertDialogData
import app.terms.ButtonData
import app.terms.DescriptionData
import app.terms.LinkData
import app.terms.LogoData
import app.terms.NavigationTitleData
import app.terms.TermsAndConditionsData
import app.terms.TitleData
import ui.components.view.NavigationTarget

/**
 * Sealed interface representing the different possible states for the Terms screen.
 */
sealed interface TermsAndConditionsUiState {
    object LoadingState : TermsAndConditionsUiState

    /**
     * Both flags default to false, so a newly loaded screen starts with no accept progress and no
     * accept error; copy() can set either one without rebuilding termsData.
     */
    data class Success(
        val termsData: TermsAndConditionsData,
        val acceptingTermsLoading: Boolean = false,
        val acceptingTermsError: Boolean = false
    ) : TermsAndConditionsUiState

    data class ErrorState(
        val errorData: ErrorData
    ) : TermsAndConditionsUiState

    /**
     * The values are built once, when the companion is first accessed, and are shared by every
     * caller.
     */
    companion object {
        // just providing some default data
        val defaultModel = TermsAndConditionsData(
            navigationTitle = NavigationTitleData(text = "New update"),
            logo = LogoData(text = "https://www.example.com/someimeage.png"),
            title = TitleData(iconURL = "https://www.example.com/iconurl.png", text = "New update for you!"),
            description = listOf(
                DescriptionData(text = "We want to have the best shopping experience for you, so we updated our app.")
            ),
            link = listOf(
                LinkData(target = NavigationTarget("Terms & Conditions", "to terms and condition page")),
                LinkData(target = NavigationTarget("Privacy Policy", "to privacy policy page"))
            ),
            button = ButtonData(target = NavigationTarget("Continue", "https://www.shop.example")),
            alert = AlertDialogData(
                title = "Session will be canceled",
                message = "You are about to exit your user's session",
                cancelText = "Cancel",
                confirmText = "Confirm",
            )
        )
    }

}
