/*
 * Renders the personalized home screen from a three-state UI state: a full-size loading screen, an
 * error view with a retry callback, or the success layout. In the success case the widget list is
 * split in two. Info banners are drawn in a bottom-aligned column emitted after a lazy column that
 * holds every other widget. A scroll-settle listener fades the banners out once the list's last
 * item is essentially in view. All impression and click tracking goes through the one tracker
 * parameter, and a snackbar is added while the state reports a copied code.
 */
package home.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.GenderBarUiState
import app.home.PersonalizedAppHomeTracker
import app.home.PersonalizedAppHomeUiState
import app.home.widget.CategoryTeaserWidgetEntry
import app.home.widget.GenderBarWidgetEntry
import app.home.widget.GreetingWidget
import app.home.widget.HeroTeaserWidget
import app.home.widget.ImageTeaserWidget
import app.home.widget.ImageTextTeaserWidget
import app.home.widget.InfoBannerWidget
import app.home.widget.PromotionalTeaserWidget
import app.home.widget2.AppHomeGenderBar
import app.home.widget2.CategoryTeaser
import app.home.widget2.Greeting
import app.home.widget2.ImageTeaser
import app.home.widget2.ImageTextTeaser
import app.home.widget2.InfoBannerCard
import app.home.widget2.HeroTeaser
import app.home.widget2.PromotionalTeaser
import popup.PopupBoxUiState
import popup.PopupListener
import ui.components.view.ErrorView
import ui.components.view.LoadingScreen

/**
 * The tracker parameter is used both for tracking calls and, through isWidgetShown, to decide
 * which info banners are drawn.
 */
@Composable
fun PersonalizedAppHomeView(
    personalizedAppHomeUiState: PersonalizedAppHomeUiState,
    genderBarUiState: GenderBarUiState,
    updateSelectedGender: (String) -> Unit,
    teaserClickActions: PersonalizedAppHomeTracker,
    popupBoxUiState: PopupBoxUiState,
    popupActions: PopupListener,
    hideSnackBar: () -> Unit,
    copyCodeMessage: String,
    onErrorRetryPressed: () -> Unit
) {
    // Remembered before the state branch, so the same snackbar host state is kept when the screen
    // moves between Loading, Success and Error.
    val snackBarHostState = remember { SnackbarHostState() }
    when (personalizedAppHomeUiState) {
        is PersonalizedAppHomeUiState.Loading -> {
            LoadingScreen(modifier = Modifier.fillMaxSize())
        }
        is PersonalizedAppHomeUiState.Success -> {
            val listState = rememberLazyListState()
            // Starts false so banners are shown at first; only the scroll effect below ever
            // changes it.
            val lastInfoBannerIsVisible = remember { mutableStateOf(false) }
            val infoBannersWidget =
                personalizedAppHomeUiState.widgets.filterIsInstance<InfoBannerWidget>()
            val otherWidgets =
                personalizedAppHomeUiState.widgets.filter { it !is InfoBannerWidget }
            // The constant key makes this run once each time the Success branch enters
            // composition, not on every recomposition. Teaser ids are 1-based positions over the
            // full widget list, banners included, so four widgets give [1, 2, 3, 4].
            LaunchedEffect(true) {
                teaserClickActions.trackOnTeasersLoaded(
                    teaserIds = (1..personalizedAppHomeUiState.widgets.size).toList(),
                    widgetEntries = personalizedAppHomeUiState.widgets
                )
            }
            if (infoBannersWidget.isNotEmpty()) {
                // Registered only when there are banners to hide, and restarted only if the list
                // state object changes.
                LaunchedEffect(listState) {
                    // Marks the last item as visible once its bottom (minus a margin) lies inside the viewport
                    snapshotFlow { !listState.isScrollInProgress }
                        .collect {
                            // snapshotFlow emits the first value and then only on changes, so this
                            // check runs once at start and whenever a scroll begins or ends. The
                            // emitted boolean itself is ignored.
                            val layoutInfo = listState.layoutInfo
                            // Counts only the lazy column's items, that is the non-banner widgets,
                            // because banners are never placed in the list.
                            val totalItems = layoutInfo.totalItemsCount
                            val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
                            // Offsets and sizes here are pixels, so up to 32 px of the last item
                            // may still lie below the viewport. For example, with a viewport end
                            // of 2000, an offset of 1900 and a size of 120, the bottom is 2020,
                            // and 2020 − 32 = 1988 ≤ 2000 counts as visible.
                            val bottomPadding = 32
                            val endOfViewport = layoutInfo.viewportEndOffset
                            // With no visible items, lastOrNull gives null and the flag falls back
                            // to false, so banners stay shown.
                            lastInfoBannerIsVisible.value = lastItem?.let {
                                val lastItemBottom = it.offset + it.size
                                it.index == totalItems - 1 &&
                                        (lastItemBottom - bottomPadding) <= endOfViewport
                            } ?: false
                        }
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Positions handed to the teasers are index + 1 within the non-banner list. They
                // can differ from the ids sent at load time when banners come earlier in the
                // widget list.
                items(count = otherWidgets.size) { index ->
                    when (val widget = otherWidgets[index]) {
                        is GenderBarWidgetEntry -> {
                            AppHomeGenderBar(
                                widget,
                                genderBarUiState,
                                personalizedAppHomeUiState.isMembershipIdSectionEnabled,
                                updateSelectedGender,
                                teaserClickActions,
                                popupBoxUiState,
                                popupActions
                            )
                        }
                        is GreetingWidget -> {
                            Greeting(
                                widget,
                                personalizedAppHomeUiState.isMembershipIdSectionEnabled,
                                teaserClickActions,
                                popupBoxUiState,
                                popupActions
                            )
                        }

                        is PromotionalTeaserWidget ->
                            PromotionalTeaser(
                                widget,
                                position = index + 1,
                                tracker = teaserClickActions
                            )

                        is ImageTeaserWidget ->
                            ImageTeaser(widget, position = index + 1, tracking = teaserClickActions)

                        is ImageTextTeaserWidget ->
                            ImageTextTeaser(widget, contentIndex = index + 1, tracker = teaserClickActions)

                        is HeroTeaserWidget ->
                            HeroTeaser(widget, index = index + 1, tracker = teaserClickActions)

                        is CategoryTeaserWidgetEntry ->
                            CategoryTeaser(widget, tracker = teaserClickActions)

                        else -> {}
                    }
                }
            }
            if (infoBannersWidget.isNotEmpty()) {
                // Shown while the last item is not in view; the 500 ms fades run both ways each
                // time the flag flips after a scroll.
                AnimatedVisibility(
                    !lastInfoBannerIsVisible.value,
                    enter = fadeIn(animationSpec = tween(500)),
                    exit = fadeOut(animationSpec = tween(500))
                ) {
                    Box(
                        modifier = Modifier.padding(8.dp),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Each banner is checked against the tracker at composition, so a
                            // hidden banner takes no slot in the 8 dp spacing.
                            infoBannersWidget.forEach { infoBanner ->
                                if (teaserClickActions.isWidgetShown(infoBanner.id)) {
                                    InfoBannerCard(
                                        infoBanner,
                                        tracker = teaserClickActions
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Only reachable in the Success branch. It reuses the host state from above, with
            // hideSnackBar passed as the dismiss callback.
            if (personalizedAppHomeUiState.codeCopied) {
                AppHomeSnackBar(
                    snackbarHostState = snackBarHostState,
                    data = NotificationData(copyCodeMessage),
                    onDismiss = hideSnackBar
                )
            }
        }
        is PersonalizedAppHomeUiState.Error -> {
            // The retry callback is passed straight through; this view holds no retry state of its
            // own.
            ErrorView(
                personalizedAppHomeUiState.errorData,
                onRetryButtonPressed = onErrorRetryPressed
            )
        }
    }
}
