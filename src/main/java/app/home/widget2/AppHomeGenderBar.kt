/*
 * Renders a home-screen block where a row of gender tabs chooses which section of teasers is shown
 * beneath it. AppHomeGenderBar draws the tab row and creates one PagerState, with one page per
 * gender, which it hands to GenderBarContent. On a tab click the new id is passed out through
 * updateSelectedGender and tracked, and the pager animates to the page numbered by that id.
 * GenderBarContent also follows the selected index in GenderBarUiState, jumps the pager to it, and
 * draws the section for the shown page by widget type. A nested GenderBarWidgetEntry calls
 * AppHomeGenderBar again, so the two functions can recurse.
 */
package app.home.widget2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.gender.GenderBar
import app.home.GenderBarUiState
import app.home.PersonalizedAppHomeTracker
import app.home.widget.CategoryTeaserWidgetEntry
import app.home.widget.GenderBarSection
import app.home.widget.GenderBarWidgetEntry
import app.home.widget.GreetingWidget
import app.home.widget.HeroTeaserWidget
import app.home.widget.ImageTeaserWidget
import app.home.widget.ImageTextTeaserWidget
import app.home.widget.PromotionalTeaserWidget
import popup.PopupBoxUiState
import popup.PopupListener
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.testTagsAsResourceId
import kotlinx.coroutines.launch

@Composable
fun AppHomeGenderBar(
    genderBarWidgetEntry: GenderBarWidgetEntry,
    genderBarUiState: GenderBarUiState,
    isLoggedIn: Boolean,
    updateSelectedGender: (String) -> Unit,
    teaserClickActions: PersonalizedAppHomeTracker,
    popupBoxUiState: PopupBoxUiState,
    popupActions: PopupListener,
) {
    val scope = rememberCoroutineScope()
    val genders = genderBarUiState.genders
    // Throws if no gender is marked selected, including when the list is empty, so callers must
    // always supply one selected entry.
    val selectedGender = genders.first { it.isSelected }
    // Gender ids are parsed as page indices, so an id of "2" opens on the third page; a
    // non-numeric id makes toInt throw.
    val pagerState = rememberPagerState(
        initialPage = selectedGender.id.toInt(),
        pageCount = { genders.size },
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Exposes the "GenderBar" test tag as a resource id so UI tests outside Compose
                // can find this column.
                testTagsAsResourceId = true
            }
            .testTag("GenderBar"),
    ) {
        if (genders.isNotEmpty()) {
            // The click handler receives the gender id string. It first reports the selection,
            // then logs the position and the gender's label, falling back to "other" if the id
            // matches no entry.
            GenderBar(
                genders = genders,
                onGenderClick = {
                    updateSelectedGender(it)
                    teaserClickActions.trackPositionSelected(it.toInt())
                    val gender = genders.firstOrNull { genderModel -> genderModel.id == it }?.text ?: "other"
                    teaserClickActions.trackGenderSelected(gender, it.toInt())
                    scope.launch {
                        // Runs in the remembered scope because the animated scroll suspends and
                        // cannot be started from the click callback itself.
                        pagerState.animateScrollToPage(it.toInt())
                    }
                },
            )
        }
        Spacer(Modifier.height(8.dp))
        // The section is looked up by the pager's current page, so sections must have at least as
        // many entries as there are genders.
        if (
            genderBarWidgetEntry.sections[pagerState.currentPage].content.isNotEmpty()
        ) {
            GenderBarContent(
                sections = genderBarWidgetEntry.sections,
                genderBarUiState = genderBarUiState,
                pagerState = pagerState,
                isLoggedIn = isLoggedIn,
                updateSelectedGender = updateSelectedGender,
                teaserClickActions = teaserClickActions,
                popupBoxUiState = popupBoxUiState,
                popupActions = popupActions,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GenderBarContent(
    sections: List<GenderBarSection>,
    genderBarUiState: GenderBarUiState,
    pagerState: PagerState,
    isLoggedIn: Boolean,
    updateSelectedGender: (String) -> Unit,
    teaserClickActions: PersonalizedAppHomeTracker,
    popupBoxUiState: PopupBoxUiState,
    popupActions: PopupListener,
) {
    // Equals -1 when no gender is selected. The guard below skips scrolling in that case.
    val selectedIndex = genderBarUiState.genders.indexOfFirst { it.isSelected }
    // Keyed on the index, so the pager jumps without animation each time the selection changes in
    // state, for example after updateSelectedGender.
    LaunchedEffect(selectedIndex) {
        if (selectedIndex >= 0) {
            pagerState.scrollToPage(selectedIndex)
        }
    }
    // Swiping is turned off, so pages change only through the tab row or a change in selection
    // state.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false,
    ) { currentPage ->
        // Reports the teasers of the shown page with their 1-based positions.
        LaunchedEffect(currentPage) {
            // For a section with three teasers this sends positions [1, 2, 3], and for an empty
            // section it sends an empty list. The selected gender index is passed as the first
            // argument.
            teaserClickActions.trackOnTeasersLoaded(
                selectedIndex,
                (1..sections[currentPage].content.size).toList(),
                sections[currentPage].content,
            )
        }

        // Indexed by the pager's page argument, not by selectedIndex, so the content matches the
        // page being drawn.
        val currentSection = sections[currentPage]
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each teaser gets its one-based position (index + 1) and the selected gender index
            // for tracking, although the parameter names differ between teaser types.
            currentSection.content.forEachIndexed { index, it ->
                when {
                    // A nested gender bar reuses the same UI state and callbacks but creates its
                    // own PagerState.
                    it is GenderBarWidgetEntry -> AppHomeGenderBar(
                        genderBarWidgetEntry = it,
                        genderBarUiState = genderBarUiState,
                        isLoggedIn = isLoggedIn,
                        updateSelectedGender = updateSelectedGender,
                        teaserClickActions = teaserClickActions,
                        popupActions = popupActions,
                        popupBoxUiState = popupBoxUiState,
                    )

                    it is GreetingWidget -> Greeting(
                        greetingWidgetEntry = it,
                        isLoggedIn = isLoggedIn,
                        trackingManager = teaserClickActions,
                        popupListener = popupActions,
                        popupBoxUiState = popupBoxUiState,
                    )

                    it is PromotionalTeaserWidget -> PromotionalTeaser(
                        promotionalTeaserWidgetEntry = it,
                        genderCategoryId = selectedIndex,
                        position = index + 1,
                        tracker = teaserClickActions,
                    )

                    it is ImageTeaserWidget -> ImageTeaser(
                        imageTeaserWidgetEntry = it,
                        personalizedHomeSection = selectedIndex,
                        position = index + 1,
                        tracking = teaserClickActions,
                    )

                    it is ImageTextTeaserWidget -> ImageTextTeaser(
                        imageTextTeaserWidget = it,
                        genderIndex = selectedIndex,
                        contentIndex = index + 1,
                        tracker = teaserClickActions,
                    )

                    // The gender index goes into position and the one-based slot goes into index.
                    it is HeroTeaserWidget -> HeroTeaser(
                        heroTeaserWidgetEntry = it,
                        position = selectedIndex,
                        index = index + 1,
                        tracker = teaserClickActions,
                    )

                    // No per-item position is passed to the category teaser.
                    it is CategoryTeaserWidgetEntry -> CategoryTeaser(
                        categoryTeaserWidgetEntry = it,
                        position = selectedIndex,
                        tracker = teaserClickActions,
                    )
                }
                // Drawn after every entry, including the last one and entries that match no branch
                // above.
                Divider(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color.LightGray))
            }
        }
    }
}
