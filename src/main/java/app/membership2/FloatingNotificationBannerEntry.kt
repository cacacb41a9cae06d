/*
 * Holds a floating notification banner whose description overrides NotificationBannerUiModel's,
 * while typename and headline stay private.
 */
package app.membership2

data class FloatingNotificationBannerEntry(
    private val typename: String,
    private val headline: String?,
    override val description: String?
) : NotificationBannerUiModel
