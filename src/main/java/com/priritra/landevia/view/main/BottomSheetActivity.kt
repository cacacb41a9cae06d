/*
 * Shows an info text, passed in the launching intent, in a modal bottom sheet that fills the whole
 * activity. The sheet opens already expanded and is capped at 70 percent of the screen height. The
 * activity finishes as soon as the sheet reaches the hidden state, whether the user swipes it away
 * or the sheet's own close callback hides it.
 */
package com.priritra.landevia.view.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.priritra.landevia.domain.models.home.BottomSheet
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import core.ui.theme.AppTheme

class BottomSheetActivity : AppCompatActivity() {

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, this is null and becomes an empty string when it is handed to
        // BottomSheet below.
        val infoText = intent.getStringExtra("EXTRA_INFO_TEXT")
        
        setContent {
            AppTheme {
                val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
                // This is integer Dp arithmetic: on an 800 dp tall screen, 800 * 70 / 100 gives a
                // 560 dp maximum sheet height.
                val sheetHeight = (screenHeightDp * 70) / 100

                // With skipHalfExpanded set, a downward swipe goes straight from Expanded to
                // Hidden, and the effect below turns that into finish().
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Expanded,
                    skipHalfExpanded = true
                )
                val scope = androidx.compose.runtime.rememberCoroutineScope()

                // Sync state to Activity lifecycle
                androidx.compose.runtime.LaunchedEffect(sheetState.currentValue) {
                    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                        finish()
                    }
                }

                ModalBottomSheetLayout(
                    sheetContent = {
                        Box(
                            modifier = Modifier.heightIn(min = 0.dp, max = sheetHeight),
                            contentAlignment = Alignment.TopStart
                        ) {
                            BottomSheet(infoText = infoText ?: "") {
                                // The sheet animates away before the activity finishes, and the
                                // Hidden state can also reach finish() through the effect above.
                                scope.launch {
                                    sheetState.hide()
                                    finish()
                                }
                            }
                        }
                    },
                    sheetState = sheetState,
                    sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    scrimColor = Color.Black.copy(alpha = 0.5f),
                    content = BottomSheetSingletons.cachedHeader
                )
            }
        }
    }
}
