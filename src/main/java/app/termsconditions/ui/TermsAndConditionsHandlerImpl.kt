/*
 * Turns a fragment result into accept, reject and loading-error callbacks. It also keeps the last
 * loading-error flag, which shouldShowTerms uses to hide the terms screen later.
 */
package app.termsconditions.ui

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.navigation4.NavigationHost

class TermsAndConditionsHandlerImpl : TermsAndConditionsHandler {
    /**
     * Stays false until the first result arrives, and keeps its value between results.
     */
    private var loadingErrorResult = false
    override fun registerTermsAndConditionsHandler (
        navigator: NavigationHost,
        viewLifecycleOwner: LifecycleOwner,
        onTermsAccepted: () -> Unit,
        onTermsRejected: () -> Unit,
        onLoadingError: () -> Unit,
    ) {
        // Tied to viewLifecycleOwner, so results arrive only while it is started, and the listener
        // is removed when it is destroyed.
        navigator.fragmentManager.setFragmentResultListener("args_terms_and_conditions_request",
            viewLifecycleOwner
        ) { key, result ->
            onTermsResult(key, result, onTermsAccepted, onTermsRejected, onLoadingError)
        }
    }

    private fun onTermsResult(
        key: String,
        result: Bundle,
        onTermsAccepted: () -> Unit,
        onTermsRejected: () -> Unit,
        onLoadingError: () -> Unit,
    ) {
        // Stored before the branch, so an accepted result also updates it. A missing key reads as
        // false.
        loadingErrorResult = result.getBoolean("args_terms_and_conditions_loading_error_result_key")
        if (result.getBoolean("args_terms_and_conditions_result_key")) {
            onTermsAccepted()
        } else {
            onTermsRejected()
            // Example: accepted false and loading error true runs onTermsRejected, then
            // onLoadingError. After that, shouldShowTerms(true) returns false.
            if (loadingErrorResult) {
                onLoadingError()
            }
        }
    }

    fun shouldShowTerms(showMembershipTerms: Boolean): Boolean {
        return showMembershipTerms && !loadingErrorResult
    }
}
