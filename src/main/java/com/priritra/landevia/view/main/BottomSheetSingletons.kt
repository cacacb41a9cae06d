/*
 * Holds one shared composable, an empty full-width Box, that serves as the content behind the
 * bottom sheet.
 */
package com.priritra.landevia.view.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object BottomSheetSingletons {
    val cachedHeader: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth())
    }
}
