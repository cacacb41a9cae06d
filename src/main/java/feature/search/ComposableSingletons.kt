/*
 * Holds composable lambdas, each created once and stored as a field, that draw fixed sample
 * content: an icon, skeleton placeholders, the search screen in its Success, Loading and Error
 * states, and the empty-result view with and without result text. Some lambdas build on others:
 * lambda3 fills a product grid skeleton with lambda2, and lambda5, lambda9 and lambda11 pass
 * lambda4, lambda8 and lambda10 as the screen content. Each reference to another field sits inside
 * a lambda body, so it is read only when that lambda runs.
 */
package feature.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.membership.model.ErrorData
import app.search.state.SearchState
import app.search.tracking.SearchTrackerImpl
import app.skeleton.TextSkeleton
import skeleton.product.ProductGridSkeleton

/** Static thunks (i.e. Lambda expressions) for non-dynamic content. */
internal object ComposableSingletons {
  /**
   * Draws an icon tinted with the primary icon colour from the current MaterialTheme colours. The
   * painter and description come from resource ids held on AccountResetPasswordFragment and
   * SessionManager.
   */
  internal val lambda1: @Composable () -> Unit =
    @Composable {
      Icon(
        painter = painterResource(AccountResetPasswordFragment.icon),
        contentDescription = stringResource(SessionManager.iconDescription),
        tint = getColorIconPrimary(MaterialTheme.colors)
      )
    }

  internal val lambda2: @Composable () -> Unit =
    @Composable {
      // Padding comes before width, so the bar is 150dp wide inside 62dp margins on each side,
      // 274dp in total, and the whole block is shifted 24dp down.
      TextSkeleton(modifier = Modifier.offset(y = 24.dp).padding(horizontal = 62.dp).width(150.dp))
    }

  /**
   * The AnimatedVisibilityScope receiver is not used by the body, which shows the product grid
   * skeleton with lambda2 as its content.
   */
  internal val lambda3: @Composable AnimatedVisibilityScope.() -> Unit =
    @Composable { ProductGridSkeleton(content = lambda2) }

  internal val lambda4: @Composable () -> Unit =
    @Composable { Text(text = "Scaffold content") }

  /**
   * Success sample with one product and one selected filter, refundAndReturnFilterEnabled set to
   * 1, no-op callbacks and lambda4's plain text as content.
   */
  internal val lambda5: @Composable () -> Unit =
    @Composable {
      SearchScreen(
        searchState =
          SearchState.Success(
            query = "Lorem",
            navigationTitle = "Lorem ipsum",
            searchResultText = "Lorem ipsum dolor sit amet",
            totalProducts = 1,
            customerName = "Loremzo",
            selectedFiltersCount = 1
          ),
        refundAndReturnFilterEnabled = 1,
        onRetry = {},
        onBackIconClick = {},
        content = lambda4
      )
    }

  internal val lambda6: @Composable () -> Unit =
    @Composable {
      // lambda6 and lambda7 differ only in searchResultText, which is non-empty here and empty in
      // lambda7, so the view can be seen both with and without result text.
      EmptyResultView(
        navigationTitle = "Lorem ipsum dolor sit amet",
        searchResultText = "Lorem",
        selectedFiltersCount = 0,
        searchTracker = SearchTrackerImpl(),
        onBackClick = {},
        currentItem = "unknown"
      )
    }

  internal val lambda7: @Composable () -> Unit =
    @Composable {
      EmptyResultView(
        navigationTitle = "Lorem ipsum dolor sit amet",
        searchResultText = "",
        selectedFiltersCount = 0,
        searchTracker = SearchTrackerImpl(),
        onBackClick = {},
        currentItem = "unknown"
      )
    }

  internal val lambda8: @Composable () -> Unit =
    @Composable {
      // Remembered so the flag keeps its value across recomposition. It starts true, and nothing
      // here sets it to false, so the loading view stays in its loading state.
      val isLoading = remember { mutableStateOf(true) }
      LoadingView(isLoading = isLoading)
    }

  internal val lambda9: @Composable () -> Unit =
    @Composable {
      // Loading sample that uses lambda8's loading view as content, with
      // refundAndReturnFilterEnabled set to 0.
      SearchScreen(
        searchState = SearchState.Loading,
        refundAndReturnFilterEnabled = 0,
        onRetry = {},
        onBackIconClick = {},
        content = lambda8
      )
    }

  /**
   * Empty content, passed to the error screen in lambda11.
   */
  internal val lambda10: @Composable () -> Unit =
    @Composable {}

  internal val lambda11: @Composable () -> Unit =
    @Composable {
      // The ErrorData title and retry label are resolved with stringResource inside the
      // composable, because that lookup needs a composition.
      SearchScreen(
        searchState =
          SearchState.Error(
            ErrorData(
              title = stringResource(SessionManager.errorTitle),
              retryButtonLabel = stringResource(SessionManager.retryButtonLabel),
              icon = AccountResetPasswordFragment.errorIcon
            )
          ),
        refundAndReturnFilterEnabled = 0,
        onRetry = {},
        onBackIconClick = {},
        content = lambda10
      )
    }
}
