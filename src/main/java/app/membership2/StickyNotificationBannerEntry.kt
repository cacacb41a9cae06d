/*
 * Sticky banner variant whose description fulfils the NotificationBannerUiModel contract; headline
 * may be null.
 */
package app.membership2

data class StickyNotificationBannerEntry(
	val typename: String,
	val headline: String?,
	override val description: String?
) : NotificationBannerUiModel
