package ui.components.view

import androidx.compose.runtime.Composable

// Shared composable lambdas of the bottom sheet view
internal object ComposableSingletonsBottomSheetKt {

    /**
     * Shared no-op content for slots that must render nothing, so callers reuse one instance.
     */
    val emptyContent: @Composable () -> Unit = {}
}
