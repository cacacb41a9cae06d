package app.membership.model

import androidx.annotation.DrawableRes

/**
 * Data class containing information to display in an error state
 */
data class ErrorData(
    val title: String,
    val description: String? = null,
    val retryButtonLabel: String,
    val showOfflineMembershipCardButtonLabel: String? = null,
    @DrawableRes val icon: Int,
    val membershipData: OfflineMembershipCardData? = null
)
