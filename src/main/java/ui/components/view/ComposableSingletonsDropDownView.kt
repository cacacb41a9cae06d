/*
 * Holds fixed composable lambdas for the drop-down arrow icon and two previews that render
 * DropDownView and DialogContent with sample data.
 */
package ui.components.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import core.ui.R

// Shared composable lambdas of the drop-down view
internal object ComposableSingletonsDropDownKt {

    /**
     * The arrow has a null content description, so accessibility services treat it as decorative.
     */
    val dropDownIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_dropdown_arrow), contentDescription = null)
    }

    val dropDownPreview: @Composable () -> Unit = {
        DropDownView(items = emptyList(), selected = "Item", onClick = {})
    }

    val dialogContentPreview: @Composable () -> Unit = {
        DialogContent("ITEMS", listOf("A", "B", "C"), onClick = {})
    }
}
