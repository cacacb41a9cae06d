/*
 * Draws the contact screen in a Scaffold with a title and a back arrow, and switches its body on
 * the ContactState. Loading shows a spinner, Error shows the error view with a retry, and Success
 * shows the phone number, opening times, note and a feedback button. Taps go to the callbacks,
 * which handle dialling and navigation.
 */
package app.injection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import myaccount.R
import ui.components.view.ButtonView
import ui.components.view.ErrorView
import ui.components.view.LoadingScreen
import ui.state.ContactState

/**
 * The contact screen: the phone number (a tap dials it), the opening hours grouped by equal days,
 * the note, and the feedback page; the error screen retries the fetch.
 */
@Composable
fun renderContactScreen(
    state: ContactState,
    onTryAgain: () -> Unit,
    onBackClick: () -> Unit,
    onShopClicked: () -> Unit,
    onPhoneNumberClicked: (String) -> Unit,
) {
    // The back arrow has no content description; the title is the screen's only visible label.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.contact_header)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
                },
            )
        },
    ) { padding ->
        when (state) {
            is ContactState.Loading -> LoadingScreen(modifier = Modifier.fillMaxSize().padding(padding))
            is ContactState.Error -> ErrorView(errorData = state.data, onRetryButtonPressed = onTryAgain)
            is ContactState.Success -> Column(modifier = Modifier.padding(padding).padding(16.dp)) {
                // All Success content comes from the single contact entry of the loaded data.
                val contact = state.data.contact
                // Tapping the number passes the same string that is shown to onPhoneNumberClicked;
                // this screen does not dial itself.
                Text(
                    text = contact.phoneNumber,
                    modifier = Modifier.testTag("phoneNumber").clickable { onPhoneNumberClicked(contact.phoneNumber) },
                )
                // The opening times may be null, in which case no rows are drawn. Each entry gives
                // one row.
                contact.openingTimesFormatted?.forEach { openingTime ->
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                        // The weekday range takes all free width, which pushes the time range to
                        // the right edge.
                        Text(text = openingTime.weekdayRange, modifier = Modifier.weight(1f))
                        Text(text = openingTime.timeRange)
                    }
                }
                // The note is optional and has 16 dp padding above it when present.
                contact.note?.let { Text(text = it, modifier = Modifier.padding(top = 16.dp)) }
                // The feedback button calls onShopClicked; its label comes from the
                // contact_feedback_title resource.
                ButtonView(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), onClick = onShopClicked) {
                    Text(stringResource(R.string.contact_feedback_title))
                }
            }
        }
    }
}
