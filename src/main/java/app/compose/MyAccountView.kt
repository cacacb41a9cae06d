/*
 * Renders the account screen from a view state: a loading spinner, an error view with retry and an
 * offline barcode shortcut, or a scaffold whose list draws one widget for each entry type it
 * knows. In the content path, widget clicks are forwarded to the MyAccountActions handler. The
 * first floating notification entry's description is stored in remembered state. That stored text
 * then drives a short snackbar and the swipeable banner, both on a snackbar host that lives for as
 * long as the scaffold content stays composed.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.content.Intent
import com.landevia.feature.barcode.BarcodeViewActivity
import feature.myaccount.widgets.GreetingWidget
import feature.myaccount.widgets.LinkListWidget
import feature.myaccount.widgets.LoginButtonWidget
import feature.myaccount.widgets.LogoutWidget
import feature.myaccount.widgets.LoyaltyCardWidget
import feature.myaccount.widgets.MenuItemListWidget
import feature.myaccount.widgets.MyAccountMembershipWidget
import feature.myaccount.widgets.RegisterWidget
import app.membership2.BannerEntry
import app.membership2.FloatingNotificationBannerEntry
import app.membership2.LinkListEntry
import app.membership2.LoginEntry
import app.membership2.LogoutEntry
import app.membership2.LoyaltyCardEntry
import app.membership2.MembershipEntry
import app.membership2.MenuItemListEntry
import app.membership2.MyAccountGreetingEntry
import app.membership2.MyAccountWidget
import app.membership2.RegisterEntry
import app.membership2.StickyNotificationBannerEntry
import app.myaccount.MyAccountBanner
import app.myaccount.NotificationBannerWidget
import myaccount.MyAccountActions
import myaccount.R
import ui.components.view.ErrorView
import ui.components.view.LoadingScreen
import ui.components.view.showSwipeableSnackbar
import ui.state.MyAccountViewState
import core.ui.theme.textSmallSemilight

@Composable
private fun showFloatingNotificationBanner(text: String, snackbarHostState: SnackbarHostState) {
    // Draws the floating banner on the given host with the floating banner background colour; the
    // empty lambda passed here does nothing when it is invoked.
    snackbarHostState.showSwipeableSnackbar(
        colorResource(R.color.floating_banner_background),
        {
        },
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The inner row is the only weighted child of the outer row, so it takes all of the
            // outer row's free width; the weight value matters only against other weighted
            // siblings.
            Row(
                modifier = Modifier.weight(0.8f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_floating_banner),
                    contentDescription = null
                )
                // The text is the only weighted child in the inner row, so it fills the width left
                // after both icons and its 16dp padding.
                Text(
                    text = text,
                    style = MaterialTheme.typography.textSmallSemilight,
                    modifier = Modifier.padding(16.dp).weight(0.5f)
                )
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // Dismisses whatever snackbar the host is showing at that moment; if
                        // nothing is showing, the safe call makes this a no-op.
                        snackbarHostState.currentSnackbarData?.dismiss()
                    }
                )
            }
        }
    }
}

@Composable
fun MyAccountView(
    myAccountUiState: MyAccountViewState,
    clickHandler: MyAccountActions,
    onErrorRetryPressed: () -> Unit,
) {
    // The context is read here, during composition, because the click lambda below is not
    // composable and cannot read a composition local itself.
    val context = LocalContext.current
    // Any state other than Loading, Content or Error falls through to the last branch and draws
    // nothing.
    when (myAccountUiState) {
        is MyAccountViewState.Loading -> {
            LoadingScreen(modifier = Modifier.fillMaxSize())
        }

        is MyAccountViewState.Content -> {
            showMyAccountViewContent(
                title = myAccountUiState.data.title,
                widgets = myAccountUiState.data.myAccountWidgets,
                clickHandler = clickHandler,
            )
        }

        is MyAccountViewState.Error -> {
            // The offline barcode action starts the barcode activity with the membership data from
            // this error state, under the key "barcodeViewModelKey".
            ErrorView(
                errorData = myAccountUiState.data,
                onShowOfflineBarcodeClick = {
                    val intent = Intent(
                        context,
                        BarcodeViewActivity::class.java
                    ).putExtra(
                        "barcodeViewModelKey",
                        myAccountUiState.data.membershipData
                    )
                    context.startActivity(intent)
                },
                onRetryButtonPressed = { onErrorRetryPressed() },
            )
        }

        else -> Unit
    }
}

/**
 * The handler is nullable here, so every action below uses a safe call and becomes a no-op when no
 * handler is given.
 */
@Composable
private fun showMyAccountViewContent(
    title: String,
    widgets: List<MyAccountWidget>,
    clickHandler: MyAccountActions?,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearAndSetSemantics {
                                // clearAndSetSemantics drops the Text's own semantics, so
                                // accessibility services see the title as a single heading node.
                                contentDescription = title
                                heading()
                            }
                    )
                },
                actions = {
                    IconButton(
                        onClick = { clickHandler?.onRetry() },
                    ) {
                        // The refresh button reuses the handler's retry action. With a null
                        // content description, the icon itself carries no spoken label.
                        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                    }
                },
            )
        },
    ) { paddingValues ->
        val scrollState = rememberLazyListState()
        // Remembered so that the snackbar effect, the banner and its close icon all act on one
        // host instance across recompositions.
        val snackbarHostState = remember { SnackbarHostState() }
        var bannerDescription = remember { mutableStateOf<String?>(null) }

        // Runs again only when the widgets list changes. For example, if the list has two floating
        // entries, only the first one's description is taken. If stored text is already non-empty,
        // it is kept and a later list cannot replace it. If no floating entry exists, the stored
        // value stays as it was.
        LaunchedEffect(widgets) {
            val bannerText = widgets
                .filterIsInstance<FloatingNotificationBannerEntry>()
                .firstOrNull()
            if (bannerText != null) {
                if (!bannerDescription.value.isNullOrEmpty()) {
                    return@LaunchedEffect
                }
                bannerDescription.value = bannerText.description
            }
        }

        Box(
            Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                state = scrollState,
            ) {
                // Each entry picks its widget by runtime type; types with no branch render nothing
                // but still take an item slot.
                items(widgets) { item ->
                    when (item) {

                            is MyAccountGreetingEntry -> item.text?.let {
                                // A greeting whose text is null renders nothing. The widget id is
                                // passed as the content description.
                                GreetingWidget(text = it, contentDescription = item.widgetId)
                            }

                            is LoyaltyCardEntry -> LoyaltyCardWidget(
                                item,
                                { clickHandler?.onViewAll() },
                                { label, url -> clickHandler?.openLabeledUrl(label, url) },
                                clickHandler
                            )

                            is LoginEntry-> {
                                LoginButtonWidget(item) {
                                    // The login widget hands back a value, and it is forwarded
                                    // unchanged to onLoginEntryClick.
                                    clickHandler?.onLoginEntryClick(it)
                                }
                            }

                            is LogoutEntry-> {
                                // logout widget
                                LogoutWidget(buttonLabel = item.buttonLabel ?: "", testTag = item.widgetId) {
                                    clickHandler?.onCloseClick()
                                }
                            }

                            is RegisterEntry-> {
                                RegisterWidget(
                                    item,
                                    {clickHandler?.onSignUpClick()},
                                    {clickHandler?.openUrl(it)}
                                )
                            }

                            is LinkListEntry-> {
                                LinkListWidget(item, clickHandler)
                            }

                            is MenuItemListEntry-> {
                                MenuItemListWidget(
                                    item.widgetsCollection,
                                ) {
                                    // Menu items without a URL do nothing when clicked. Items with
                                    // a URL are tracked, with a null text sent as an empty string.
                                    it.url?.let { url ->
                                        clickHandler?.trackLink(
                                            it.text ?: "",
                                            url
                                        )
                                    }
                                }
                            }

                            is MembershipEntry-> {
                                MyAccountMembershipWidget(
                                    item,
                                    { clickHandler?.openUrlIfPresent(it) },
                                    { clickHandler?.onViewAll() },
                                )
                            }

                            is BannerEntry -> {
                                // Closing the banner and clicking its link call two different
                                // handler actions, and both receive this entry's banner type.
                                MyAccountBanner(
                                    data = item,
                                    onClose = { clickHandler?.dismissBanner(item.bannerType) },
                                    onLinkClick = { clickHandler?.restoreBanner(item.bannerType) }
                                )
                            }

                            is StickyNotificationBannerEntry -> NotificationBannerWidget(item) { }
                            else -> Unit
                        }
                }
            }
        }

        // Apply showing snackbar with the text
        bannerDescription.value?.let { bannerText ->
            // This block runs when the snackbar text is set
            LaunchedEffect(bannerText) {
                // showSnackbar suspends until the short duration ends or the snackbar is
                // dismissed, for example by the close icon in the banner.
                snackbarHostState.showSnackbar(
                    message = bannerText,
                    duration = SnackbarDuration.Short,
                )
            }
            // Render the snackbar
            showFloatingNotificationBanner(bannerText, snackbarHostState)
        }
    }
}
