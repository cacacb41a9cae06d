/*
 * Holds two composable lambdas: one draws a drawable image, the other renders
 * TermsAndConditionsView with fixed data and no-op callbacks.
 */
package app.termsconditions.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.termsconditions.model.uiState.TermsAndConditionsUiState

object TermsAndConditionsComposables {

    /**
     * The null contentDescription makes accessibility services skip the image.
     */
    val lambda1: @Composable (() -> Unit) =
        { Image(painter = painterResource(id = R.drawable.terms_and_conditions_image), contentDescription = null) }

    /**
     * The view always receives a Success state built from defaultModel, so loading and error
     * states never appear here.
     */
    val lambda2: @Composable (() -> Unit) = {
        TermsAndConditionsView(
            termsAndConditionsUiState = TermsAndConditionsUiState.Success(TermsAndConditionsUiState.defaultModel),
            onAcceptClicked = {},
            onClose = { },
            onErrorLoading = {},
            onLinkClicked = { _, _ -> },
        )
    }
}
