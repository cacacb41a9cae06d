/*
 * Shows the cookie settings as a bottom sheet that covers the fragment's screen. onCreate loads
 * the data into a fragment-scoped view model, and the Compose sheet built in onCreateView reads
 * that same instance. Dismissing the sheet and confirming it both end in navigator.popFragment().
 * Any saving therefore has to happen inside the sheet before it calls onNext.
 */
package trackingconsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.cookieconsent.CookieConsentViewModel
import app.navigation4.NavigationHost
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracking.cookieconsent.view.CookieSettingsBottomSheet

/**
 * The tracking consent of the settings (Destination.TrackingConsent): the cookie settings with a
 * switch per category, open from the start. Allowing all or the selection saves the consents and
 * closes the screen, as does the close icon without saving.
 */
@AndroidEntryPoint(Fragment::class)
class TrackingConsentFragment : Hilt_TrackingConsentFragment() {

    /**
     * Supplied by Hilt through the generated base class, so it is set by the time any view or
     * callback uses it.
     */
    @Inject
    lateinit var navigator: NavigationHost

    private val viewModel: CookieConsentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two loads run in order inside one coroutine tied to the fragment's lifecycle, so the
        // consents load only after the translations call has returned.
        lifecycleScope.launch {
            viewModel.loadCookieConsentTranslations()
            viewModel.loadCookieConsents()
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle owner, so a view rebuilt after the
            // fragment returns from the back stack composes a fresh sheet.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The sheet starts Expanded and skipHalfExpanded is set, so it opens at full
                    // height and has no half-open stop.
                    CookieSettingsBottomSheet(
                        modifier = Modifier,
                        bottomSheetState = rememberModalBottomSheetState(
                            initialValue = ModalBottomSheetValue.Expanded,
                            skipHalfExpanded = true,
                        ),
                        viewModel = viewModel,
                        onDismiss = { navigator.popFragment() },
                        onNext = { navigator.popFragment() },
                    )
                }
            }
        }
}
