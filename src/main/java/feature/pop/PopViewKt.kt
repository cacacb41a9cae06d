/*
 * Renders the pop screen with Compose: a scaffold with a top bar and a filter button wraps content
 * that cross-fades between the Loading, Success and Error values of PopUiState. PopView is the
 * public entry point and hands its body to PopScaffold, which builds PopTopAppBar from the same
 * uiState. On Success, a row of category chips from SubcategoriesBarView sits above a paged
 * product grid, and PopLoadingView is added while isLoading is set. On Error, the refresh and
 * append load states of the paging items decide whether ErrorView is shown.
 */
package feature.pop

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.product.productGridWidget
import feature.pop.model.uistate.PopUiState
import app.skeleton.TextSkeleton
import feature.product.model.Product
import kotlinx.coroutines.delay
import ui.components.view.ChipView
import ui.components.view.ChipModel
import ui.components.view.ErrorView
import ui.components.view.FilterButtonView
import ui.resources.R
import app.ui.theme.colorBackgroundPrimary
import core.ui.theme.textExtraLargeBold
import core.ui.theme.textLargeSemilight

/**
 * Shows a spinner and a "Loading..." label that appear about 50 ms after first composition;
 * visible only decides whether they slide as well as fade, not whether they are shown.
 */
@Composable
private fun PopLoadingView(
  visible: Boolean = true,
  showing: MutableState<Boolean> = remember { mutableStateOf(false) },
) {
  // Keyed on Unit, so it runs once per entry into composition and recompositions do not restart
  // the delay; because showing starts false, AnimatedVisibility sees a false-to-true change and
  // plays the enter transition instead of appearing at once.
  LaunchedEffect(Unit) {
    delay(50)
    showing.value = true
  }
  // Without the slide, both items only fade in.
  val horizontalEnterTransition =
    if (visible) {
      // The slide starts a third of the item's measured width to the right, so an item 300 px wide
      // begins 100 px right of its final place.
      fadeIn(initialAlpha = 0f) + slideInHorizontally(
        initialOffsetX = { it / 3 },
      )
    } else {
      fadeIn(initialAlpha = 0f)
    }
  val verticalEnterTransition =
    if (visible) {
      // Same idea on the vertical axis: an item 90 px tall starts 30 px below where it ends.
      fadeIn(initialAlpha = 0f) + slideInVertically(
        initialOffsetY = { it / 3 },
      )
    } else {
      fadeIn(initialAlpha = 0f)
    }

  Column(
    modifier = Modifier.background(MaterialTheme.colors.colorBackgroundPrimary),
  ) {
    AnimatedVisibility(
      visible = showing.value,
      enter = horizontalEnterTransition,
    ) {
      CircularProgressIndicator(
        modifier = Modifier.size(86.dp),
        color = MaterialTheme.colors.secondary,
      )
    }

    AnimatedVisibility(
      visible = showing.value,
      enter = verticalEnterTransition,
    ) {
      Text(
        text = "Loading...",
        modifier = Modifier.padding(top = 24.dp),
        style = MaterialTheme.typography.textExtraLargeBold,
      )
    }
  }
}

@Composable
@OptIn(ExperimentalComposeUiApi::class)
private fun PopScaffold(
  uiState: PopUiState,
  onBackPressed: () -> Unit,
  onSearchPressed: () -> Unit,
  onFilterButtonPressed: () -> Unit,
  content: @Composable () -> Unit,
) {
  Scaffold(
    modifier = Modifier.semantics {
      // Exposes testTag values such as "backButton" as resource ids so that UI automation outside
      // Compose tests can find them.
      testTagsAsResourceId = true
    },
    topBar = {
      PopTopAppBar(uiState = uiState, onBackPressed = onBackPressed, onSearchPressed = onSearchPressed)
    },
    floatingActionButton = {
      if (uiState is PopUiState.Success && uiState.totalProducts > 0) {
        FilterButtonView(
          count = uiState.selectedFiltersCount,
          onFilterButtonPressed = onFilterButtonPressed,
        )
      }
    },
  ) { paddingValues ->
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues),
    ) {
      // Content is padded by the scaffold's paddingValues so it is not drawn under the top bar.
      content()
    }
  }
}

@Composable
private fun PopTopAppBar(
  uiState: PopUiState,
  onBackPressed: () -> Unit,
  onSearchPressed: () -> Unit,
) {
  // The title follows the state: a 150 dp skeleton while loading, the navigation title marked as a
  // heading on success, and nothing on error.
  TopAppBar(
    title = {
      when (uiState) {
        is PopUiState.Loading -> TextSkeleton(modifier = Modifier.width(150.dp))
        is PopUiState.Success -> {
          Text(
            text = uiState.navigationTitle,
            modifier = Modifier.semantics {
              heading()
            },
            style = MaterialTheme.typography.textLargeSemilight,
          )
        }
        is PopUiState.Error -> {
          // Don't show anything if we're on error.
        }
      }
    },
    navigationIcon = {
      IconButton(
        modifier = Modifier.testTag("backButton"),
        onClick = onBackPressed,
      ) {
        // A null contentDescription gives this icon no spoken label.
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
      }
    },
    actions = {
      if (uiState is PopUiState.Success) {
        // The search action exists only on Success; the back button above is shown in every state.
        IconButton(
          onClick = { onSearchPressed() },
        ) {
          Icon(imageVector = Icons.Filled.Search, contentDescription = null)
        }
      }
    },
  )
}

@Composable
@OptIn(ExperimentalComposeUiApi::class, ExperimentalAnimationApi::class)
fun PopView(
  uiState: PopUiState,
  products: LazyPagingItems<Product>,
  onSelectProduct: (Product) -> Unit,
  onBackPressed: () -> Unit,
  onSearchPressed: () -> Unit,
  onFilterButtonPressed: () -> Unit,
  onErrorRetryPressed: () -> Unit,
  onTopCategorySelected: (ChipModel) -> Unit,
) = PopScaffold(
  uiState = uiState,
  onBackPressed = onBackPressed,
  onSearchPressed = onSearchPressed,
  onFilterButtonPressed = onFilterButtonPressed,
) {
  // Whenever uiState changes to an unequal value, the old content fades out over 400 ms while the
  // new one fades in over the same 400 ms with no delay, so the two cross-fade.
  AnimatedContent(
    targetState = uiState,
    transitionSpec = {
      fadeIn(
        animationSpec = tween(
          durationMillis = 400,
          delayMillis = 0,
        ),
        initialAlpha = 0f,
      ) with fadeOut(
        animationSpec = tween(
          durationMillis = 400,
          delayMillis = 0,
        ),
        targetAlpha = 0f,
      )
    },
    label = "animatedContentOfPop"
  ) { targetUiState ->
    when (targetUiState) {
      is PopUiState.Loading -> PopLoadingView()
      is PopUiState.Success -> {
        Column(
          modifier =
            Modifier
              .semantics {
                testTagsAsResourceId = true
              }
              .fillMaxSize(),
        ) {
          SubcategoriesBarView(
            targetUiState.topCategories,
            onTopCategorySelected,
          )
          productGridWidget(
            products = products,
            onSelectProduct = onSelectProduct,
          )
        }
        // The loading view is drawn together with the chips and grid rather than replacing them;
        // visible = false makes it only fade in, without sliding.
        if (targetUiState.isLoading) {
          PopLoadingView(visible = false)
        }
      }
      is PopUiState.Error -> {
        // A refresh error means the first or reloaded page failed, and an append error means a
        // later page failed; if neither is in error, the Error state shows nothing, and each retry
        // goes to onErrorRetryPressed.
        if (products.loadState.refresh is LoadState.Error) {
          ErrorView(
            errorData = targetUiState.errorData,
            onRetryButtonPressed = { onErrorRetryPressed() },
          )
        }
        if (products.loadState.append is LoadState.Error) {
          ErrorView(
            errorData = targetUiState.errorData,
            onRetryButtonPressed = { onErrorRetryPressed() },
          )
        }
      }
    }
  }
}

/**
 * Draws the categories as a horizontal chip row and, on first composition, scrolls so the selected
 * chip is in view.
 */
@Composable
fun SubcategoriesBarView(
  topCategories: List<ChipModel>,
  onTopCategorySelected: (ChipModel) -> Unit,
) {
  val lazyListState = rememberLazyListState()
  LaunchedEffect(Unit) {
    // indexOfFirst returns -1 when no chip is selected, and takeIf maps that to 0; for chips [a,
    // b(selected), c] the index is 1, and with none selected it is 0.
    val selectedIndex = topCategories.indexOfFirst { it.selected }.takeIf { it >= 0 } ?: 0
    // scrollOffset is in pixels, so the selected chip ends 24 px in from the start edge; as the
    // effect is keyed on Unit, later selection changes do not scroll the row again.
    lazyListState.animateScrollToItem(index = selectedIndex, scrollOffset = -24)
  }
  LazyRow(
    modifier = Modifier
      .padding(vertical = 24.dp)
      .testTag("subCategories_container"),
    state = lazyListState,
    horizontalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    itemsIndexed(topCategories) { index, category ->
      val modifier = when (index) {
        // Only the first and last chips get 24 dp of outer padding, so the row's ends line up with
        // a 24 dp margin; a single chip matches index 0 first and gets only the start padding.
        0 -> Modifier.height(40.dp).padding(start = 24.dp)
        topCategories.lastIndex -> Modifier.height(40.dp).padding(end = 24.dp)
        else -> Modifier.height(40.dp)
      }
      ChipView(
        modifier = modifier,
        chipModel = category,
        onChipClick = onTopCategorySelected,
        icon = painterResource(R.drawable.ic_check),
      )
    }
  }
}
