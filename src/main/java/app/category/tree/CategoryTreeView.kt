/*
 * Renders a category screen: a top bar with a search action, then a spinner, an error view with
 * retry, or a scrolling list, chosen by the loaded state. On success the list holds a sticky
 * gender bar and a recursive tree in which each expanded entry shows its children one level
 * deeper. A CategoryTreeState created per category list decides which entries are visible and
 * which one is expanded, and receives the root-to-entry path on each tap. Rows use one of three
 * animated, depth-based styles, and any gender or category tap scrolls back to the first item.
 */
package app.category.tree

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.category.CategoryNode
import shop.category.CategoryState
import app.gender.GenderBar
import app.gender.GenderModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.components.view.ErrorView
import ui.components.view.LoadingScreen
import app.ui.theme.colorBackgroundMembership
import app.ui.theme.colorBackgroundPrimary
import app.ui.theme.colorBorderMinimal
import app.ui.theme.colorBorderPrimary
import app.ui.theme.colorIconPrimary
import app.ui.theme.colorTextPrimary
import core.ui.theme.labelRegular

/**
 * Chooses the body from the state. Loading shows a full-size LoadingScreen, success passes genders
 * and categories to the tree list, and error shows ErrorView, whose retry action forwards to
 * onErrorRetryPressed. All three sit inside the same scaffold, so the search button stays
 * available in every state.
 */
@Composable
fun CategoryTreeView(
    uiState: CategoryState,
    onSearchClick: () -> Unit,
    onCategoryClick: (CategoryNode) -> Unit,
    onGenderClick: (String) -> Unit,
    onErrorRetryPressed: () -> Unit
) {
    CategoryTreeViewScaffold(onSearchClick) {
        when (uiState) {
            is CategoryState.LoadingState -> LoadingScreen(Modifier.fillMaxSize())
            is CategoryState.SuccessState -> {
                val genders = uiState.genders
                val categories = uiState.categories
                CategoryTreeViewContent(genders, categories, onGenderClick, onCategoryClick)
            }
            is CategoryState.ErrorState -> ErrorView(uiState.errorData) {
                onErrorRetryPressed()
            }
        }
    }
}

/**
 * Builds the scrolling list: a sticky header with the gender bar, then a single item that holds
 * the whole top-level tree, so the tree is laid out as one list item rather than one item per
 * category. Both callbacks are wrapped in a coroutine because scrollToItem is a suspend function.
 * The caller's callback runs first, and then the list jumps back to index 0.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CategoryTreeViewContent(
    genders: List<GenderModel>,
    categories: List<CategoryNode>,
    onGenderClick: (String) -> Unit,
    onCategoryClick: (CategoryNode) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The list state is shared by both click handlers so that either one can reset the scroll
    // position.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .testTag("categoryTree")
            .background(MaterialTheme.colors.colorBackgroundPrimary),
        state = listState) {
        // stickyHeader needs the ExperimentalFoundationApi opt-in declared above; the header stays
        // pinned while the tree scrolls beneath it.
        stickyHeader {
            CategoryTreeHeader(
                genders = genders,
                onGenderClick = { gender ->
                    coroutineScope.launch {
                        onGenderClick(gender)
                        // Index 0 is the sticky header, so scrolling there returns the view to the
                        // very top of the list.
                        listState.scrollToItem(0)
                    }
                })
        }
        item {
            // Nested trees receive this same wrapped callback, so a tap at any depth also scrolls
            // the list back to the top.
            CategoryTree(
                categories = categories,
                level = CategoryLevel.Top,
                onCategoryClick = { category ->
                    coroutineScope.launch {
                        onCategoryClick(category)
                        listState.scrollToItem(0)
                    }
                })
        }
    }
}

/**
 * Wraps the content in a Scaffold whose top bar has an empty title, no elevation and one search
 * action. The opt-in is for testTagsAsResourceId, which exposes test tags such as "searchButton"
 * and "categoryTree" to UI automation tools as resource ids.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun CategoryTreeViewScaffold(
    onSearchClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Scaffold(
        Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            TopAppBar(
                title = {},
                actions = {
                    IconButton(
                        onClick = { onSearchClick() },
                        modifier = Modifier.testTag("searchButton")
                    ) {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    }
                },
                elevation = 0.dp
            )
        }
    ) { padding ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // The scaffold padding is applied to this Box so the content starts below the top bar.
            content()
        }
    }
}

/**
 * Sticky header content. When the gender list is empty, the column is still emitted but holds
 * nothing.
 */
@Composable
private fun CategoryTreeHeader(
    genders: List<GenderModel>,
    onGenderClick: (String) -> Unit
) {

    // create custom interaction source to remove ripple when item is clicked
    val ci = remember { MutableInteractionSource() }

    // The column paints the primary background, so rows that scroll under the pinned header are
    // hidden. It is also clickable with a no-op action and no indication, so the header area is a
    // click target that does nothing visible.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.colorBackgroundPrimary)
            .clickable(
                interactionSource = ci,
                indication = null,
                onClick = {}
            )
    ) {
        if (genders.isNotEmpty()) {
            GenderBar(
                genders = genders,
                onGenderClick = onGenderClick,
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }
    }
}

/**
 * Draws one level of the tree and recurses for the expanded entry. The level comes from depth:
 * children of Top become Middle, and children of Middle or Bottom become Bottom, so the third
 * depth and every depth below it use the bottom-level row style. onExpand is only forwarded here,
 * and the top-level call passes the empty default.
 */
@Composable
private fun CategoryTree(
    categories: List<CategoryNode>,
    level: CategoryLevel,
    parentCategories: List<CategoryNode>? = null,
    onCategoryClick: (CategoryNode) -> Unit,
    onExpand: (List<CategoryNode>) -> Unit = { }
            ) {

    // Keyed on categories, so a new list (compared by equality) creates a fresh state and drops
    // the previous expansion. onExpand is captured only when that state is created.
    val treeState = remember(categories) {
        CategoryTreeState(onExpand)
    }

    Column {
        categories.forEachIndexed { index, category ->
            val categoryWithParentCategories = mutableListOf<CategoryNode>().apply {
                parentCategories?.let { pcs -> addAll(pcs) }
                add(category)
            }
            // When isVisible returns false the entry renders nothing, and AnimatedContent animates
            // the switch between the two cases.
            AnimatedContent(
                targetState = treeState.isVisible(category),
                label = "animatedContentWhenIsVisible"
            ) { visible ->
                if (visible) {
                    Column {
                        // The tree state receives the full path before the outer callback is
                        // invoked with only the tapped category.
                        CategoryTreeEntry(
                            category = category,
                            level = level,
                            index = index,
                            expanded = treeState.expandedCategory.value == category,
                            onCategoryClick = { thisCategory ->
                                treeState.onEntryClick(categoryWithParentCategories)
                                onCategoryClick(thisCategory)
                            }
                        )
                        // Children are composed only while this entry equals the expanded
                        // category. Null children produce an empty column.
                        AnimatedContent(
                            targetState = treeState.expandedCategory.value == category,
                            label = "animatedContentWhenIsExpandable"
                        ) { expanded ->
                            if (expanded) {
                                // children of the expanded entry are shown one level deeper
                                CategoryTree(
                                    categories = category.children ?: emptyList(),
                                    level = if (level != CategoryLevel.Top) {
                                        CategoryLevel.Bottom
                                    } else {
                                        CategoryLevel.Middle
                                    },
                                    parentCategories = categoryWithParentCategories,
                                    onCategoryClick = onCategoryClick,
                                    onExpand = onExpand
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Computes the animated values the row styles share and dispatches by level. Expanded rows get the
 * membership background, a 69 dp height and 16 dp start padding; collapsed rows get the primary
 * background, 72 dp and 40 dp. The top style ignores paddingStart, and the bottom style gets no
 * contentHeight because it animates its own.
 */
@Composable
private fun CategoryTreeEntry(
    category: CategoryNode,
    level: CategoryLevel,
    index: Int,
    expanded: Boolean,
    onCategoryClick: (CategoryNode) -> Unit
) {
    val backgroundColor = animateColorAsState(if (expanded)
            MaterialTheme.colors.colorBackgroundMembership else
            MaterialTheme.colors.colorBackgroundPrimary,
        label = "animateColor")

    val contentHeight = animateDpAsState(if (expanded) {
        69.dp
    } else {
        72.dp
    }, label = "animateHeight")

    val paddingStart = animateDpAsState(if (expanded) {
        16.dp
    } else {
        40.dp
    }, label = "animatePaddingStart")

    when (level) {
        CategoryLevel.Top -> TopLevelCategoryTreeEntry(category, index, expanded, backgroundColor, contentHeight, onCategoryClick)
        CategoryLevel.Middle -> MidLevelCategoryTreeEntry(category, index, expanded, backgroundColor, contentHeight, paddingStart, onCategoryClick)
        CategoryLevel.Bottom -> BottomLevelCategoryTreeEntry(category, index, expanded, backgroundColor, paddingStart, onCategoryClick)
    }
}

/**
 * Row style for the third level and below. Height animates between 69 dp when expanded and 60 dp
 * when collapsed. Top padding is 24 dp only for the first entry while it is collapsed and 12 dp
 * otherwise: index 0 collapsed gives 24, and index 2 collapsed gives 12. The divider fades over
 * 100 ms and shows only while the entry is expanded.
 */
@Composable
private fun BottomLevelCategoryTreeEntry(
    category: CategoryNode,
    index: Int,
    expanded: Boolean,
    backgroundColor: State<Color>,
    paddingStart: State<Dp>,
    onCategoryClick: (CategoryNode) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val contentHeight = animateDpAsState(if (expanded) 69.dp else 60.dp, label = "animateHeight")
    val paddingTop = animateDpAsState(if (index == 0 && !expanded) 24.dp else 12.dp, label = "animatePaddingTop")
    val enterFadeIn = remember {
        fadeIn(
            animationSpec = tween(
                durationMillis = 100,
                delayMillis = 0
            ),
            initialAlpha = 0f
        )
    }
    val exitFadeOut = remember {
        fadeOut(
            animationSpec = tween(
                durationMillis = 100,
                delayMillis = 0
            ),
            targetAlpha = 0f
        )
    }
    // stringResource is composable, so it is read here rather than inside the non-composable
    // semantics block.
    val description = stringResource(R.string.category_tree_item)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .height(contentHeight.value)
            .background(backgroundColor.value)
            .clickable {
                // The callback runs 150 ms after the tap, on the main dispatcher. The scope
                // belongs to this composition, so if the row leaves the composition first, the
                // pending call is cancelled. Unlike the mid and top rows, this clickable keeps the
                // default indication.
                coroutineScope.launch(Dispatchers.Main) {
                    delay(150)
                    onCategoryClick(category)
                }
            }
            .semantics {
                // Accessibility text is the display name, a comma and the localized item
                // description. The Text below clears its own semantics, so the name is read only
                // once.
                contentDescription = "${category.displayName} ,$description"
                if (!category.hasChildren) {
                    // Leaves are announced as buttons; entries with children get no role.
                    role = Role.Button
                }
            }
    ) {
        AnimatedVisibility(
            visible = expanded,
            enter = enterFadeIn,
            exit = exitFadeOut
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = paddingStart.value,
                        end = 16.dp
                    ),
                color = MaterialTheme.colors.colorBorderMinimal,
                thickness = 1.dp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = paddingStart.value,
                    top = paddingTop.value,
                    end = 16.dp,
                    bottom = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = category.displayName,
                modifier = Modifier
                    .clearAndSetSemantics { },
                color = MaterialTheme.colors.colorTextPrimary,
                style = MaterialTheme.typography.labelRegular)
        }
        // The chevron is drawn only for entries with children.
        if (category.hasChildren) {
            OpenCloseToggle(expanded)
        }
    }
}


/**
 * Row style for the second level, using the shared height and start padding. Its clickable passes
 * a remembered interaction source with null indication, so taps show no ripple and the callback
 * runs immediately. The divider is hidden only for the first entry while it is collapsed: index 0
 * collapsed hides it, and index 0 expanded or any later index shows it.
 */
@Composable
private fun MidLevelCategoryTreeEntry(
    category: CategoryNode,
    index: Int,
    expanded: Boolean,
    backgroundColor: State<Color>,
    contentHeight: State<Dp>,
    paddingStart: State<Dp>,
    onCategoryClick: (CategoryNode) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val enterFadeIn = remember {
        fadeIn(
            animationSpec = tween(
                durationMillis = 100,
                delayMillis = 0
            ),
            initialAlpha = 0f
        )
    }
    val exitFadeOut = remember {
        fadeOut(
            animationSpec = tween(
                durationMillis = 100,
                delayMillis = 0
            ),
            targetAlpha = 0f
        )
    }

    val description = stringResource(R.string.category_tree_item)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .height(contentHeight.value)
            .background(backgroundColor.value)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onCategoryClick(category) }
            .semantics {
                contentDescription = "${category.displayName} ,$description"
                if (!category.hasChildren) {
                    role = Role.Button
                }
            }
    ) {
        AnimatedVisibility(
            visible = index != 0 || expanded,
            enter = enterFadeIn,
            exit = exitFadeOut
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = paddingStart.value,
                        end = 16.dp
                    ),
                color = MaterialTheme.colors.colorBorderMinimal,
                thickness = 1.dp
            )
        }
        // The start padding animates between 40 dp and 16 dp, shifting the label as the entry
        // expands or collapses.
        Row(
            modifier = Modifier
                .padding(start = paddingStart.value)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = category.displayName,
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    )
                    .clearAndSetSemantics { },
                color = MaterialTheme.colors.colorTextPrimary,
                style = MaterialTheme.typography.labelRegular)
            // Here the toggle sits inside the Row after the text, whereas the other row styles
            // place it directly in the Box.
            if (category.hasChildren) {
                OpenCloseToggle(expanded)
            }
        }
    }
}

/**
 * Row style for the first level. It uses the shared height and background but a fixed text padding
 * of 16 dp horizontal and 24 dp vertical. Its full-width primary-border divider appears only on
 * collapsed entries after the first: index 3 collapsed shows it, while index 0 or any expanded
 * entry hides it. The divider uses the slower file-level transitions.
 */
@Composable
private fun TopLevelCategoryTreeEntry(
    category: CategoryNode,
    index: Int,
    expanded: Boolean,
    backgroundColor: State<Color>,
    contentHeight: State<Dp>,
    onCategoryClick: (CategoryNode) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val description = stringResource(R.string.category_tree_item)


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .height(contentHeight.value)
            .background(backgroundColor.value)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onCategoryClick(category) }
            .semantics {
                contentDescription = "${category.displayName} ,$description"
                if (!category.hasChildren) {
                    role = Role.Button
                }
            }
    ) {

        AnimatedVisibility(
            visible = index != 0 && !expanded,
            enter = enterTransition,
            exit = exitTransition
                ) {
            Divider(
                color = MaterialTheme.colors.colorBorderPrimary,
                thickness = 1.dp)
        }
        Box(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = category.displayName,
                modifier = Modifier
                    .clearAndSetSemantics { },
                color = MaterialTheme.colors.colorTextPrimary,
                style = MaterialTheme.typography.labelRegular)
        }
        if (category.hasChildren) {
            OpenCloseToggle(expanded)
        }
    }
}

/**
 * Fills the row and aligns a tinted chevron to its end, with 16 dp end padding. It shows an up
 * chevron with the close description while expanded and a down chevron with the open description
 * otherwise.
 */
@Composable
private fun OpenCloseToggle(expanded: Boolean) {
    Box(
        modifier = Modifier
            .padding(end = 16.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.CenterEnd
    ) {
        if (expanded) {
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_up),
                contentDescription = stringResource(R.string.toggle_close),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.colorIconPrimary)
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = stringResource(R.string.toggle_open),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.colorIconPrimary))
        }
    }
}

/**
 * Used for the top-level divider. The vertical expansion runs from 200 to 400 ms and the fade-in
 * from 400 to 600 ms, so the space opens before the line appears.
 */
private val enterTransition = fadeIn(initialAlpha = 0.0f,
        animationSpec = tween(durationMillis = 200,
                delayMillis = 400)
        ) + expandVertically(animationSpec = tween(durationMillis = 200,
                delayMillis = 200))
/**
 * On exit the order reverses: the line fades out over the first 200 ms, and then the space shrinks
 * from 200 to 400 ms.
 */
private val exitTransition = fadeOut(targetAlpha = 0.0f,
        animationSpec = tween(durationMillis = 200,
                delayMillis = 0)
        ) + shrinkVertically(animationSpec = tween(durationMillis = 200,
                delayMillis = 200))
