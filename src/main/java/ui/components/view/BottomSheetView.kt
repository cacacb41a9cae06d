/*
 * Puts caller content in a modal bottom sheet. BottomSheetView places it in a padded, centered
 * column under a small handle bar. The caller's ModalBottomSheetState decides whether the sheet is
 * shown or hidden. The sheet shape and the handle color come from app theme extensions on
 * MaterialTheme. The layout's main content is empty, so this composable draws only the sheet and
 * nothing behind it.
 */
package ui.components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.bottomSheetDialogShape
import app.ui.theme.colorBackgroundHandlerPrimary

@Composable
fun BottomSheetView(
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit
) {
    // The shape is read from the theme extension bottomSheetDialogShape and passed as sheetShape
    // to round the sheet's outline.
    val bottomSheetShape = MaterialTheme.shapes.bottomSheetDialogShape
    // Passing content = {} means nothing is drawn behind the sheet. The caller's screen has to be
    // laid out elsewhere.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The fixed vertical space around the content is 22 dp above the handle, the 4 dp
                // handle, 22 dp below it and 56 dp at the bottom. That adds 104 dp to the
                // content's own height.
                Spacer(modifier = Modifier.height(22.dp))
                BottomSheetHandler()
                Spacer(modifier = Modifier.height(22.dp))
                content()
                Spacer(modifier = Modifier.height(56.dp))
            }
        },
        sheetState = bottomSheetState,
        sheetShape = bottomSheetShape,
        content = {}
    )
}

/**
 * Draws the grab handle as a 32×4 dp bar centered at the top of a full-width column.
 */
@Composable
private fun BottomSheetHandler() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(align = Alignment.TopCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 9 dp corner radius is more than half of the 4 dp height, so the bar's ends are fully
        // rounded. Clipping before background keeps the color inside that rounded shape.
        Box(
            modifier = Modifier
                .width(32.0.dp)
                .height(4.0.dp)
                .clip(shape = RoundedCornerShape(9.0.dp))
                .background(color = MaterialTheme.colors.colorBackgroundHandlerPrimary),
        )
    }
}
