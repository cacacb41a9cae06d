package app.termsconditions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.navigation4.BackPressHandler
import app.navigation4.NavigationHost
import app.termsconditions.model.uiState.TermsAndConditionsUiState
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tracking.PageType

/**
 * The membership terms that the server sends: accepting them stores the acceptance and refreshes
 * the session. The outcome goes back to the screen that opened this one as the fragment result
 * "args_terms_and_conditions_request" (accepted, or not, with or without a loading error), which
 * [TermsAndConditionsHandlerImpl] reads. Closing asks first, with the terms' own alert.
 */
@AndroidEntryPoint(Fragment::class)
class TermsAndConditionsFragment : Hilt_TermsAndConditionsFragment(), BackPressHandler {

    @Inject
    lateinit var navigator: NavigationHost

    private val viewModel: TermsAndConditionsViewModel by viewModels()

    private var resultSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.pageTypeName = arguments?.getString("PAGE_TYPE_NAME") ?: PageType.TERMS_AND_CONDITION_ACCOUNT.typeName
        if (savedInstanceState == null) viewModel.fetchTermsAndConditions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    TermsAndConditionsView(
                        termsAndConditionsUiState = uiState,
                        onAcceptClicked = { viewModel.acceptTermsAndConditions(true) },
                        onClose = { onBackPressed() },
                        onErrorLoading = { sendResult(accepted = false, loadingError = true) },
                        onLinkClicked = { url, _ -> navigator.handleUrl(url) },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The session is refreshed once the acceptance is stored; then the terms are done.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoadingFlow.first { it }
            sendResult(accepted = true, loadingError = false)
        }
    }

    /** Leaving the terms unaccepted ends the member's session where the opening screen asks so. */
    override fun onBackPressed(): Boolean {
        val alert = (viewModel.uiState.value as? TermsAndConditionsUiState.Success)?.termsData?.alert
        if (alert == null) {
            sendResult(accepted = false, loadingError = false)
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(alert.title)
                .setMessage(alert.message)
                .setNegativeButton(alert.cancelText, null)
                .setPositiveButton(alert.confirmText) { _, _ -> sendResult(accepted = false, loadingError = false) }
                .show()
        }
        return true
    }

    private fun sendResult(accepted: Boolean, loadingError: Boolean) {
        if (resultSent) return
        resultSent = true
        // Posted: a loading error is reported while the view composes.
        view?.post {
            navigator.popFragment()
            navigator.fragmentManager.setFragmentResult(
                "args_terms_and_conditions_request",
                bundleOf(
                    "args_terms_and_conditions_result_key" to accepted,
                    "args_terms_and_conditions_loading_error_result_key" to loadingError,
                ),
            )
        }
    }
}
