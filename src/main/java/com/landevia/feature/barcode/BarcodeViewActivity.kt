/*
 * Shows a membership barcode full screen with the display at maximum brightness. On creation it
 * either hands offline card data from the intent to the view model or asks the view model to fetch
 * the barcode. It then renders the view model's state with Compose. The retry action fetches
 * again, and the close action finishes the activity.
 */
package com.landevia.feature.barcode

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.membership.model.OfflineMembershipCardData
import app.ui.util.LocalizedResources
import core.ui.theme.AppTheme
import javax.inject.Inject

@dagger.hilt.android.AndroidEntryPoint(androidx.activity.ComponentActivity::class)
class BarcodeViewActivity : Hilt_BarcodeViewActivity() {
    private val viewModel by viewModels<BarcodeViewViewModel>()

    @Inject
    lateinit var resourceProvider: LocalizedResources

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Offline card data passed in by the caller is shown directly. Otherwise (no extra, or the
        // account overview's barcode view model) the barcode is fetched.
        val barcodeViewState =
            intent.getParcelableExtra<Parcelable>("barcodeViewModelKey") as? OfflineMembershipCardData

        if (barcodeViewState != null) {
            // Both strings are resolved here because the view model builds the offline widgets
            // from plain strings it is given.
            val title = resourceProvider.getLocalizedString(R.string.title)
            val info = resourceProvider.getLocalizedString(R.string.info)
            viewModel.showBarcode(
                barcodeViewState,
                title,
                info,
            )
        } else {
            viewModel.fetchBarcodeView()
        }

        setContent {
            AppTheme {
                // Collection pauses while the activity is below STARTED, and each new state
                // recomposes the screen.
                val state by viewModel.state.collectAsStateWithLifecycle()
                renderBarcodeView(
                    state = state,
                    refetchBarcodeOnClick = { viewModel.fetchBarcodeView() },
                    closeDialog = { finish() },
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the brightness is set again whenever the activity becomes
        // visible.
        setFullBrightness()
    }

    private fun setFullBrightness() {
        val layoutParams = window.attributes
        // 1f is full brightness for this window only; the window applies it once the attributes
        // are assigned back below.
        layoutParams.screenBrightness = 1f
        window.attributes = layoutParams
    }

    companion object
}
