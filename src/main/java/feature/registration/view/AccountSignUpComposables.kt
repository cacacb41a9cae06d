/*
 * Supplies ready-made composable lambdas for the sign-up email form's header and input icon, plus
 * a preview that renders AccountSignUpEmailView with empty state. Each lambda looks up its text,
 * drawable and tint through ValidationStrings, ValidationIcons and ValidationColors ids at
 * composition time, so callers can pass them as slots without supplying resources themselves.
 */
package feature.registration.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.state.NewsletterUiState
import app.ui.state.SignUpEmailUiState
import app.validation.ValidationColors
import app.validation.ValidationIcons
import app.validation.ValidationStrings

/**
 * Internal, so these slots are visible only within this module.
 */
internal object AccountSignUpComposables {
    /**
     * The heading semantics let screen readers announce this title as a heading, focusable() lets
     * it receive focus, and the color stays black whatever the theme.
     */
    val signUpFormHeaderLabel: @Composable () -> Unit = {
        Text(
            stringResource(ValidationStrings.signUpEmailTitle),
            modifier = Modifier.semantics { heading() }.focusable(),
            color = Color.Black
        )
    }

    val signUpFormHeaderImage: @Composable () -> Unit = {
        Icon(
            painterResource(ValidationIcons.headerImage),
            stringResource(ValidationStrings.headerImageDescription)
        )
    }

    /**
     * The icon is inset 16dp on the start side only, and the tint replaces the drawable's own
     * colors with the resource color.
     */
    val signUpFormInputIcon: @Composable () -> Unit = {
        Icon(
            painterResource(ValidationIcons.inputIcon),
            stringResource(ValidationStrings.inputIconDescription),
            modifier = Modifier.padding(start = 16.dp, end = 0.dp),
            tint = colorResource(ValidationColors.inputIconTint)
        )
    }

    // Empty state and no-op callbacks for previewing the sign-up view
    val accountSignUpEmailViewPreview: @Composable () -> Unit = {
        AccountSignUpEmailView(
            SignUpEmailUiState("", false, ""),
            {},
            {},
            {},
            {},
            {},
            {},
            NewsletterUiState(false, null, null),
            {},
            false
        )
    }
}
