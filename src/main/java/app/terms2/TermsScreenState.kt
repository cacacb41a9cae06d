package app.terms2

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
internal sealed interface TermsScreenState {
    /**
     * Shown while the terms are being fetched. It carries no data.
     */
    object LoadingState : TermsScreenState

    /**
     * The accept action reports its loading and error flags separately, so the loaded terms stay
     * on screen while accepting runs or fails. Both flags default to false.
     */
    data class Success(
        val termsAndConditionsModel: TermsAndConditionsData,
        val acceptingTermsLoading: Boolean = false,
        val acceptingTermsError: Boolean = false
    ) : TermsScreenState

    data class Error(
        val errorData: ErrorData
    ) : TermsScreenState

    /**
     * Built once when the companion is first used, and shared by every caller.
     */
    companion object {
        // just providing some default data
        val defaultModel = TermsAndConditionsData(
            header = NavigationTitleData(title = "New update"),
            logo = LogoData(content = "https://www.example.com/someimeage.png"),
            title = TitleData(icon = "https://www.example.com/iconurl.png", title = "New update for you!"),
            descriptions = listOf(
                DescriptionData(text = "We want to have the best shopping experience for you, so we updated our app.")
            ),
            links = listOf(
                LinkData(link = NavigationTarget("Terms & Conditions", "to terms and condition page")),
                LinkData(link = NavigationTarget("Privacy Policy", "to privacy policy page"))
            ),
            cta = ButtonData(target = NavigationTarget("Continue", "https://www.shop.example")),
            alert = AlertDialogData(
                title = "Session will be canceled",
                description = "You are about to exit your user's session",
                cancel = "Cancel",
                accept = "Confirm",
            )
        )
    }

}
