package notification

/**
 * An opened push notification: its campaign.
 */
data class NotificationInformation(val campaignId: String?)
