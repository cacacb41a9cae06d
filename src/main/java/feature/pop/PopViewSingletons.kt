/*
 * Holds composable lambdas as fields of one object, so each lambda is created once and the same
 * instance is reused on every composition. Three public lambdas call showPopScaffold with a
 * Success, Loading or Error session state and no-op callbacks. Private lambdas supply the content
 * slots, skeleton placeholders and icons. Getter functions expose those private lambdas.
 */
package feature.pop

import B.G_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.membership.model.ErrorData
import app.resources.R
import feature.pop.model.uistate.PopUiState
import app.skeleton.ButtonShapeSkeleton
import app.skeleton.ChipListSkeleton
import skeleton.product.ProductGridSkeleton

// Composable lambdas shared by the pop screen and its previews
object PopViewSingletons {
    private val popIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.pop_icon),
            contentDescription = stringResource(R.string.pop_icon_description),
        )
    }
    private val popTextLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.pop_secondary_icon),
            contentDescription = stringResource(R.string.pop_secondary_icon_description)
        )
    }
    /**
     * Passed below as the itemScope of ChipListSkeleton, so it runs with G_2 as receiver and draws
     * a 104 by 40 dp button-shaped placeholder.
     */
    private val chipSkeletonLambda: @Composable (G_2.() -> Unit) = {
        ButtonShapeSkeleton(
            modifier = Modifier.Companion
                .width(104.dp)
                .height(40.dp)
        )
    }
    /**
     * Requests four chip placeholders, full width, inset 12 dp at the start and 24 dp at the top,
     * with chipSkeletonLambda as itemScope.
     */
    private val animatedVisibilityLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        ChipListSkeleton(
            count = 4,
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(start = 12.dp, top = 24.dp),
            itemScope = chipSkeletonLambda
        )
    }

    /**
     * Draws nothing, so ProductGridSkeleton below gets an empty content slot.
     */
    private val scaffoldLambda: @Composable () -> Unit = {}
    /**
     * getScaffoldLambda() is read only when this lambda runs, so the field order within the object
     * does not affect which lambda ProductGridSkeleton receives.
     */
    private val animatedPopLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        ProductGridSkeleton(
            content = getScaffoldLambda()
        )
    }
    private val scaffoldContentLambda: @Composable () -> Unit = {
        Text("Scaffold content")
    }
    /**
     * Fixed sample values and an empty topCategories list fill the Success state, and every
     * callback does nothing.
     */
    val previewLambda: @Composable () -> Unit = {
        showPopScaffold(
            sessionState = PopUiState.Success(token = "Pop Preview", capabilities =  1, category =  0, topCategories = emptyList()),
            onNavigateToPopDetails = {},
            onRefreshToken = {},
            onPopErrorAction = {},
            popContent = scaffoldContentLambda
        )
    }
    /**
     * remember keeps one MutableState across recompositions, so the flag starts true and is not
     * reset on redraw.
     */
    private val switchLambda: @Composable () -> Unit = {
        val isLoading = remember { mutableStateOf(true) }
        showPopLoading(isLoading = isLoading)
    }
    /**
     * Pairs the Loading state with switchLambda as content, so the content slot shows
     * showPopLoading.
     */
    val previewTabsLambda: @Composable () -> Unit = {
        showPopScaffold(
            sessionState = PopUiState.Loading,
            onNavigateToPopDetails = {},
            onRefreshToken = {},
            onPopErrorAction = {},
            popContent = switchLambda
        )
    }
    private val emptyLambda: @Composable () -> Unit = { }
    /**
     * stringResource needs a composition, so the error tag and retry label are resolved inside the
     * lambda each time it runs.
     */
    val detailsLambda: @Composable () -> Unit = {
        showPopScaffold(
            sessionState = PopUiState.Error( ErrorData(tag = stringResource(R.string.pop_error_tag), retryButtonLabel = stringResource(R.string.pop_error_retry), icon = R.drawable.pop_error_icon)
        ),
            onNavigateToPopDetails = {},
            onRefreshToken = {},
            onPopErrorAction = {},
            popContent = emptyLambda
        )
    }

    // Helper functions
    fun getPopIconLambda() = popIconLambda
    /**
     * Each getter returns the stored field itself, so every caller gets the same lambda instance
     * rather than a new one.
     */
    fun getEmptyLambda() = emptyLambda
    fun getPopTextLambda() = popTextLambda
    fun getChipSkeletonLambda() = chipSkeletonLambda
    fun getAnimatedVisibilityLambda() = animatedVisibilityLambda
    fun getScaffoldLambda() = scaffoldLambda
    fun getAnimatedPopLambda() = animatedPopLambda
    fun getScaffoldContentLambda() = scaffoldContentLambda
    fun getSwitchLambda() = switchLambda
}
