package notification

/**
 * An opened push notification: its campaign and the link it carries.
 */
data class NotificationInformation(val campaignId: String?, val url: String?)
