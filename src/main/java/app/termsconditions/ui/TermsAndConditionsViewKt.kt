/*
 * Turns a terms-and-conditions UI state into a screen: a loading screen, an error signal to the
 * caller, or the full terms content. For Success, ViewContent builds a Scaffold whose top bar
 * shows the title and a close button. The body is one scrolling list: logo, title, one entry per
 * description, one entry per link, then the accept button. User actions go straight to the
 * caller's lambdas, and the Success state's acceptingTermsLoading flag is passed down to the
 * accept button.
 */
package app.termsconditions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.terms.DescriptionData
import app.terms.TermsAndConditionsData
import app.terms.TitleData
import app.termsconditions.model.uiState.TermsAndConditionsUiState
import ui.components.view.LinkText
import ui.components.view.LoadingButton
import ui.components.view.LoadingScreen
import ui.image.core.ImageDisplayOptions
import ui.image.loader.NetworkImage
import core.ui.theme.buttonMedium
import core.ui.theme.headlineMedium
import core.ui.theme.textMediumRegular
import core.ui.theme.textMediumSemilight
import core.ui.theme.titleMedium

/**
 * Only dispatches on the state; apart from onErrorLoading, the callbacks are not called here but
 * handed to ViewContent.
 */
@Composable
fun TermsAndConditionsView(
    termsAndConditionsUiState: TermsAndConditionsUiState,
    onAcceptClicked: () -> Unit,
    onClose: () -> Unit,
    onErrorLoading: () -> Unit,
    onLinkClicked: (String, Int) -> Unit
) {

    // ErrorState draws nothing and calls onErrorLoading from an effect keyed on the state, so
    // recompositions that still see the same ErrorState do not call it again. Any other state
    // falls to else and draws an empty screen.
    when (termsAndConditionsUiState) {
        is TermsAndConditionsUiState.LoadingState -> LoadingScreen(
            modifier = Modifier.fillMaxSize()
        )

        is TermsAndConditionsUiState.Success -> ViewContent(
            data = termsAndConditionsUiState.termsData,
            loading = termsAndConditionsUiState.acceptingTermsLoading,
            onAcceptClicked = onAcceptClicked,
            onClose = onClose,
            onLinkClicked = onLinkClicked
        )

        is TermsAndConditionsUiState.ErrorState -> LaunchedEffect(termsAndConditionsUiState) {
            onErrorLoading.invoke()
        }

        else -> {}
    }
}

@Composable
private fun ViewContent(
    data: TermsAndConditionsData,
    loading: Boolean,
    onAcceptClicked: () -> Unit,
    onClose: () -> Unit,
    onLinkClicked: (String, Int) -> Unit
) {
    // The padding given to the content lambda accounts for the top bar and is applied to the list,
    // so the first item starts below the bar instead of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        data.navigationTitle.text,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleMedium
                    )
                },
                actions = {
                    IconButton(
                        onClick = onClose
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            )
        }
    ) { padding ->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            item {
                // The width modifier comes first, so the box is 250 dp wide; fillMaxWidth after it
                // can only fill those 250 dp, and the logo is centred inside that area.
                Box(
                    modifier = Modifier
                        .width(250.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The logo entry's text is used as the image address and passed to
                    // NetworkImage through a lambda that returns this captured value.
                    val logoUrl = data.logo.text
                    // ContentScale.Crop scales the image to cover its bounds and cuts off whatever
                    // spills over, instead of letting it leave gaps.
                    NetworkImage(
                        imageModel = { logoUrl },
                        modifier = Modifier.fillMaxHeight(),
                        imageOptions = ImageDisplayOptions(
                            contentDescription = "",
                            contentScale = ContentScale.Crop
                        )
                    )
                }
            }

            item {
                TitleWidgetView(data.title)
            }

            // Adds one text item per description entry, in list order; an empty list adds no items
            // and the links follow the title directly.
            items(data.description) { items ->
                DescriptionWidgetView(items)
            }
            // Each link gets its own item and is bottom-padded by 24 dp, the same spacing as the
            // description paragraphs.
            items(data.link) { linkData ->
                LinkText(
                    target = linkData.navigationTarget,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                    style = MaterialTheme.typography.textMediumRegular,
                    onClick = {
                        onLinkClicked.invoke(it, data.link.indexOf(linkData))
                    }
                )
            }
            // The button is the last list item, so on long content it is reached only after
            // scrolling past every link.
            item {
                AcceptButtonWidgetView(
                    text = data.button.label.text,
                    loading = loading,
                    onClick = onAcceptClicked
                )
            }
        }
    }
}

@Composable
private fun TitleWidgetView(title: TitleData) {
    // The column's Start alignment has no visible effect because the text fills the full width and
    // centres its own lines.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 44.dp, end = 16.dp, bottom = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title.text,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun DescriptionWidgetView(description: DescriptionData) {
    // Top padding is zero and bottom padding is 24 dp, so consecutive paragraphs are 24 dp apart,
    // measured from the end of each one.
    Text(
        text = description.text,
        style = MaterialTheme.typography.textMediumSemilight,
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
    )
}

@Composable
private fun AcceptButtonWidgetView(
    text: String,
    loading: Boolean,
    onClick: () -> Unit,
) {
    // The loading flag comes from the Success state and is forwarded unchanged, so each new state
    // shows the current accept progress.
    LoadingButton(
        onClick = onClick,
        modifier =
        Modifier
            .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 0.dp),
        loading = loading,
    ) {
        // The label is kept to one line and ends with an ellipsis when it does not fit the
        // button's width.
        Text(
            text = text,
            style = MaterialTheme.typography.buttonMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
