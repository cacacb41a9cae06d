/*
 * Lists the three account-screen widget kinds; unlike barcode widgets they are not Parcelable, and
 * link and icon widgets carry a NavigationTarget.
 */
package app.barcode.ui

import ui.components.view.NavigationTarget

sealed interface MyAccountWidget {
    data class LinkWidget constructor(
        val target: NavigationTarget
    ) : MyAccountWidget

    data class InfoTextWidget constructor(
        val text: String,
        val variant: String
    ) : MyAccountWidget

    data class IconButtonWidget constructor(
        val imageUrl: String,
        val target: NavigationTarget
    ) : MyAccountWidget
}
