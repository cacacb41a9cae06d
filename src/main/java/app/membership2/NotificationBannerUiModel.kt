/*
 * Marks notification banners as account widgets that expose an optional description.
 */
package app.membership2

sealed interface NotificationBannerUiModel: MyAccountWidget {
    val description: String?
}
