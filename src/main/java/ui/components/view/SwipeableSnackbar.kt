/*
 * Wraps each snackbar that the host shows in a swipe-to-dismiss container. A swipe in either
 * direction removes the snackbar from this host state and also notifies the caller, so both sides
 * stay in step.
 */
package ui.components.view

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Hosts the snackbars shown through this state with [content] as their body. Swiping one away
 * dismisses it and calls [onDismiss].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SnackbarHostState.showSwipeableSnackbar(
    backgroundColor: Color,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    SnackbarHost(this) { data ->
        val dismissState = rememberDismissState { value ->
            if (value != DismissValue.Default) {
                // Dismissing the data ends the host's current snackbar, which frees the host for
                // the next one.
                data.dismiss()
                onDismiss()
            }
            // Returning true accepts every state change, including the move to dismissed, so the
            // swipe completes.
            true
        }
        SwipeToDismiss(state = dismissState, background = {}) {
            Snackbar(backgroundColor = backgroundColor, content = content)
        }
    }
}
