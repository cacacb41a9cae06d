package app.error

import app.membership.MembershipDataSource
import app.membership.model.ErrorData
import app.membership.model.OfflineMembershipCardData
import app.ui.util.LocalizedResources
import com.priritra.landevia.R
import java.io.IOException

/**
 * The app's [ErrorHandler]. A failed connection (an IOException, such as the offline
 * UnauthorizedException) gets the no-connection texts, any other error the generic ones, in the
 * app's language. A member with a membership id is offered the offline membership card.
 */
class SessionImpl(
    private val resourceProvider: LocalizedResources,
    private val sessionDataProvider: MembershipDataSource,
) : ErrorHandler {
    override fun handle(error: Throwable?): ErrorData {
        val offline = error is IOException
        val membership = sessionDataProvider.getMembershipData()
        return ErrorData(
            title = resourceProvider.getLocalizedString(
                if (offline) R.string.no_connection else R.string.error_place_holder_text_title
            ),
            description = resourceProvider.getLocalizedString(
                if (offline) R.string.no_connection_message else R.string.error_place_holder_text_details
            ),
            retryButtonLabel = resourceProvider.getLocalizedString(R.string.try_again),
            showOfflineMembershipCardButtonLabel = resourceProvider.getLocalizedString(R.string.button_offline_mode_text),
            icon = if (offline) R.drawable.ch_warning_image else R.drawable.ic_error_snail,
            membershipData = membership.membershipId.takeIf { it.isNotEmpty() }?.let {
                OfflineMembershipCardData(it, membership.membershipTermsAccepted, membership.firstName)
            },
        )
    }
}
