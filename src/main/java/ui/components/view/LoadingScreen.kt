/*
 * Places a theme-coloured spinner in the centre of a Box. The Box only wraps the spinner unless
 * the caller passes a size modifier such as fillMaxSize.
 */
package ui.components.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.colorIconPrimary

/**
 * A spinner centred in the space the modifier gives it.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colors.colorIconPrimary)
    }
}
