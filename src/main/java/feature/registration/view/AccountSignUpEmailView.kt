/*
 * A stateless screen: every input goes out through callbacks, and it changes only when the caller
 * sends new states. It reads two states. uiState holds the field's text and its local error
 * message, and newsletterUiState holds the server check: loading, error and result. The area below
 * the field shows only the first case that applies, in this order: loading, no result yet, e-mail
 * already registered, and otherwise the way to sign up. The terms and the back link are shown in
 * every case.
 */
package feature.registration.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.state.NewsletterUiState
import app.ui.state.SignUpEmailUiState
import com.priritra.landevia.R

/**
 * The e-mail step of the sign-up in checkout: the address is checked with the shop; a registered
 * one is sent back to the sign-in ([signUpClick]), a new one goes on to the short sign-up
 * ([noThanksClick]).
 */
@Composable
fun AccountSignUpEmailView(
    uiState: SignUpEmailUiState,
    privacyPolicyClick: () -> Unit,
    termsAndConditionsClick: () -> Unit,
    onEmailValueChanged: () -> Unit,
    onEmailTextChanged: (String) -> Unit,
    onBackClick: () -> Unit,
    noThanksClick: () -> Unit,
    newsletterUiState: NewsletterUiState,
    signUpClick: () -> Unit,
    membershipEnabled: Boolean,
) {
    // While newsletterUiState.success is null, the check button is shown.
    val status = newsletterUiState.success
    // The app bar sits inside the scrolling column, so it scrolls away with the content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        TopAppBar(
            title = { AccountSignUpComposables.signUpFormHeaderLabel() },
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.Default.ArrowBack, stringResource(R.string.backMenu_description))
                }
            },
        )
        Column(Modifier.padding(16.dp)) {
            AccountSignUpComposables.signUpFormHeaderImage()
            // The field shows uiState.defaultEmail. Typing only reaches onEmailTextChanged, so
            // nothing shows until the caller puts the new text back into uiState.
            OutlinedTextField(
                value = uiState.defaultEmail,
                onValueChange = onEmailTextChanged,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                label = { Text(stringResource(R.string.sign_up_email_label)) },
                leadingIcon = AccountSignUpComposables.signUpFormInputIcon,
                isError = uiState.errorMessage.isNotEmpty(),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            )
            // A non-empty errorMessage marks the field as an error, shows the message and disables
            // the check button; an empty one counts as valid.
            if (uiState.errorMessage.isNotEmpty()) {
                Text(uiState.errorMessage, color = MaterialTheme.colors.error)
            }
            // The server error title is shown on its own, apart from the cases below, so it can
            // appear next to a spinner or any of the buttons.
            newsletterUiState.errorData?.let { Text(it.title, color = MaterialTheme.colors.error) }
            when {
                // Loading is checked first: it hides every button, even when a result is already
                // present, so no second check can start during a request.
                newsletterUiState.isLoading -> CircularProgressIndicator(Modifier.padding(top = 16.dp))
                // Enabled only for a non-empty address with no error message. For example, "a@b"
                // with errorMessage "" enables the button, and its click calls
                // onEmailValueChanged.
                status == null -> Button(
                    onClick = onEmailValueChanged,
                    enabled = uiState.defaultEmail.isNotEmpty() && uiState.errorMessage.isEmpty(),
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                ) { Text(stringResource(R.string.sign_up_email_check)) }
                // For a registered address, the button calls signUpClick. Any other result falls
                // through to the else branch, whose button calls noThanksClick.
                status.emailIsAlreadyRegistered -> {
                    Text(stringResource(R.string.sign_up_email_registered), Modifier.padding(top = 16.dp))
                    Button(onClick = signUpClick, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                        Text(stringResource(R.string.sign_up_email_to_login))
                    }
                }
                else -> Button(onClick = noThanksClick, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    Text(stringResource(R.string.sign_up_email_to_sign_up))
                }
            }
            // Shown below the buttons in every case, and receives membershipEnabled unchanged.
            TermsAndConditionsWidget(termsAndConditionsClick, privacyPolicyClick, membershipEnabled)
            // Both this text button and the arrow in the app bar call onBackClick.
            TextButton(onClick = onBackClick) { Text(stringResource(R.string.sign_up_email_back)) }
        }
    }
}
