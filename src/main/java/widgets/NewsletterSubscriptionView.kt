/*
 * Renders the newsletter screen from two independent states. subscriptionState picks between the
 * spinner, the error view and the form. viewState carries the outcome of the subscribe call and is
 * shown under the form. The form comes from walking the server's widget list in order and mapping
 * each widget type to a composable. All input and taps go straight to the caller's callbacks,
 * which own all state except the raw birthday text.
 */
package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.landevia.data.myaccount.model.widget.SubscriptionViewWidgetDataModel
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewDataModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import myaccount.model.uiState.NewsletterSubscriptionUiState
import myaccount.model.uiState.SubscriptionEvent
import ui.components.view.ButtonView
import ui.components.view.ErrorView
import ui.components.view.LinkText
import ui.components.view.LoadingScreen

/**
 * The newsletter form from the server's widgets: texts, the e-mail, an optional birthday
 * (dd.MM.yyyy; anything else sends none), the consent with its privacy link and the subscribe
 * button. A successful subscription opens the success screen; a failed one shows its error.
 */
@Composable
fun NewsletterSubscriptionView(
    subscriptionState: NewsletterSubscriptionUiState,
    viewState: SubscriptionEvent,
    subscribe: () -> Unit,
    onCloseClick: () -> Unit,
    onHyperlinkClick: (String) -> Unit,
    showSuccessScreen: (SuccessfulSubscriptionViewDataModel) -> Unit,
    setBirthDate: (LocalDate?) -> Unit,
) {
    // The success screen is opened from an effect keyed on viewState, not during composition.
    // showSuccessScreen therefore runs once for each new success value rather than on every
    // recomposition.
    if (viewState is SubscriptionEvent.Success) {
        LaunchedEffect(viewState) { showSuccessScreen(viewState.model) }
    }
    when (subscriptionState) {
        is NewsletterSubscriptionUiState.Loading -> LoadingScreen(modifier = Modifier.fillMaxSize())
        is NewsletterSubscriptionUiState.Error -> ErrorView(errorData = subscriptionState.errorData, onRetryButtonPressed = onCloseClick)
        is NewsletterSubscriptionUiState.Success -> {
            val form = subscriptionState.newsletterSubscriptionUiModel.subscriptionViewDataModel
            Scaffold(topBar = {
                TopAppBar(
                    title = { Text(form.title) },
                    navigationIcon = { IconButton(onClick = onCloseClick) { Icon(Icons.Default.Close, contentDescription = null) } },
                )
            }) { padding ->
                Column(modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
                    // Widgets are drawn in the server's order inside a scrolling column, so a long
                    // list stays reachable.
                    form.widgets.forEach { widget ->
                        when (widget) {
                            is SubscriptionViewWidgetDataModel.TextWidget -> Text(widget.text, modifier = Modifier.padding(bottom = 12.dp))
                            is SubscriptionViewWidgetDataModel.EmailTextWidget -> Text(widget.text, modifier = Modifier.padding(bottom = 12.dp))
                            is SubscriptionViewWidgetDataModel.BirthdayInputWidget -> {
                                // Only the typed text is held here. It is remembered by its
                                // position in the composition, so it survives recomposition but is
                                // not passed to the caller as text.
                                var date by remember { mutableStateOf("") }
                                // Every keystroke sends the parsed date or null. For example,
                                // "05.03.1990" gives 1990-03-05. Partial input such as "05.03.19",
                                // or single digits as in "5.3.1990", does not match the two-digit
                                // day and month and four-digit year, so null is sent.
                                OutlinedTextField(
                                    value = date,
                                    onValueChange = {
                                        date = it
                                        setBirthDate(runCatching { LocalDate.parse(it, DateTimeFormatter.ofPattern("dd.MM.yyyy")) }.getOrNull())
                                    },
                                    label = { Text(widget.text) },
                                    placeholder = { Text(widget.placeHolderText) },
                                    modifier = Modifier.fillMaxWidth().testTag("birthdayInput"),
                                )
                            }
                            is SubscriptionViewWidgetDataModel.ConsentWidget -> Column(modifier = Modifier.padding(vertical = 12.dp)) {
                                // The consent text sits directly above its privacy link.
                                Text(widget.text)
                                // The privacy link's deep link goes to the same onHyperlinkClick
                                // as a standalone link widget.
                                LinkText(text = widget.privacyLink.target.text, style = MaterialTheme.typography.body2, onClick = { onHyperlinkClick(widget.privacyLink.target.deepLink) })
                            }
                            is SubscriptionViewWidgetDataModel.LinkWidget ->
                                LinkText(text = widget.target.text, style = MaterialTheme.typography.body2, onClick = { onHyperlinkClick(widget.target.deepLink) })
                            is SubscriptionViewWidgetDataModel.ButtonWidget ->
                                ButtonView(modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("subscribeButton"), onClick = subscribe) {
                                    // The label comes from the target's text. A tap only calls
                                    // subscribe, and the target's deep link is not used here.
                                    Text(widget.target.text)
                                }
                        }
                    }
                    // Progress and errors from subscribing appear below the widgets, and the form
                    // stays visible. From the error data, only its title is shown.
                    if (viewState is SubscriptionEvent.Loading) LoadingScreen(modifier = Modifier.fillMaxWidth())
                    // Only the error title is shown.
                    if (viewState is SubscriptionEvent.Error) Text(viewState.errorData.title, modifier = Modifier.padding(top = 12.dp))
                }
            }
        }
    }
}
