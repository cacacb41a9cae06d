package app.termsconditions.ui

import androidx.lifecycle.LifecycleOwner
import app.navigation4.NavigationHost

interface TermsAndConditionsHandler {
    /**
     * The callbacks default to no-ops, so callers pass only the outcomes they handle.
     */
    fun registerTermsAndConditionsHandler (
        navigator: NavigationHost,
        viewLifecycleOwner: LifecycleOwner,
        onTermsAccepted: () -> Unit = {},
        onTermsRejected: () -> Unit = {},
        onLoadingError: () -> Unit = {}
    )

    /** Whether the membership terms are to be shown after a login. */
    fun shouldShowTermsScreen(showMembershipTerms: Boolean): Boolean = showMembershipTerms
}
