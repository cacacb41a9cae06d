/*
 * Hosts the search screen as Compose UI inside an inflated layout and wires its callbacks to
 * SearchViewModel, tracking and navigation. QR scanning runs through a QrCodeHandler that reports
 * back to this fragment as its QrScanListener. Scanned content goes to the view model's
 * loadDeeplink, and the view model's navigation flow hands either a resolved deeplink or the
 * failed QR code back to the handler. Searches are checked, normalized, tracked, opened as a
 * results fragment and stored as last searches. The host activity must implement ToolbarHost,
 * because the toolbar is hidden when the view is created and each time the fragment is shown
 * again.
 */
package app.search6

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import app.appbar.ToolbarHost
import app.home.qrcode.QrCodeHandler
import app.home.qrcode.QrScanListener
import app.home.qrcode.QrScanResult
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import app.search8.searchScreen
import app.ui.util.showTwoButtonDialog
import core.ui.theme.AppTheme
import core.ui.theme.ThemeMode
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracking.TrackingManager
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment(), QrScanListener {

    @Inject lateinit var trackingManager: TrackingManager
    @Inject lateinit var urlProvider: UrlProvider
    @Inject lateinit var featureFlagProvider: FeatureFlagProvider
    @Inject lateinit var fragmentProvider: RouteResolver
    @Inject lateinit var navigator: NavigationHost

    private val viewModel: SearchViewModel by viewModels()

    private val qrCodeHandler: QrCodeHandler = QrCodeHandler()
    /**
     * Read from the arguments in onCreate and cleared in onViewCreated, so the scanner opens
     * automatically at most once per onCreate, not on every later view recreation.
     */
    private var openScannerOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers before any view exists, so QrScanListener callbacks from the handler reach
        // this fragment from the start.
        setViewListener(this)
        trackingManager.trackInit()
        // Null arguments or a missing key both give false.
        openScannerOnResume = arguments?.getBoolean("argOpenScannerActivityKey") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            AppTheme(themeMode = ThemeMode.THREAD_UI) {
                // Collection pauses while the lifecycle is below STARTED, so the screen gets no
                // state updates while stopped.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val suggestionState by viewModel.suggestionStateFlow.collectAsStateWithLifecycle()
                searchScreen(
                    searchUiState = uiState,
                    searchBarDevUiState = suggestionState,
                    onSearchQueryChanged = { viewModel.onSearchTermChanged(it) },
                    onSearch = { query, actionOrigin -> performSearch(query, actionOrigin) },
                    onDeleteLastSearchesClick = { viewModel.clearLastSearches() },
                    onGenderClick = { viewModel.selectGender(it) },
                    onScannerClick = { openScanner() },
                    onStoreFinderClick = { openStoreFinder() },
                    onBackPressed = { navigator.popFragment() }
                )
            }
        }
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Show and hide transactions do not recreate the view, so onViewCreated will not run
            // again and the toolbar has to be hidden here too.
            hideToolbar()
            trackingManager.trackInit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts from the current value on
            // the next start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect {
                    // Only these two results act; any other value is ignored.
                    if (it is QrScanResult.Success) {
                        addUrlEvent(it.deeplink)
                        // Resetting after handling stops the same result from being handled again
                        // when collection restarts.
                        viewModel.resetNavigation()
                    } else if (it is QrScanResult.DeeplinkLoadingError) {
                        addQrEvent(it.qrCode)
                        viewModel.resetNavigation()
                    }
                }
            }
        }
        // This check comes after the collector is launched, so results produced from the scan are
        // observed.
        if (openScannerOnResume) {
            openScanner()
            openScannerOnResume = false
        }
    }

    private fun openScanner() {
        // Tracks session end before the navigator is asked to add the scanner with this fragment.
        trackingManager.trackSessionEnd()
        navigator.addFragment(this)
    }

    private fun openSearchResults(query: String, actionOrigin: String) {
        val fragment = fragmentProvider.resolve(Destination.SearchResult).fragment
        // With arguments?. every put is skipped without error if the resolved fragment has no
        // arguments bundle.
        fragment.arguments?.putString("args_search_query", query)
        // Index of the selected gender, -1 if none is selected
        fragment.arguments?.putInt("args_search_gender", viewModel.uiState.value.genders.indexOfFirst { it.selected })
        fragment.arguments?.putString(
            "com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME",
            "com.priritra.landevia.feature.search.BACK_STACK_SEARCH"
        )
        fragment.arguments?.putString("originCaller", actionOrigin)
        // The fragment group comes from this fragment's own arguments, so results open in the same
        // group as search.
        navigator.showFragment(fragment, fragmentGroup(), "com.priritra.landevia.feature.search.BACK_STACK_SEARCH")
    }

    private fun openStoreFinder() {
        trackingManager.trackBasket()
        val route = fragmentProvider.resolve(Destination.WebView)
        // The title, target URL and back stack name are written to the route's bundle, not to
        // route.fragment.arguments.
        route.bundle.apply {
            putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", getString(R.string.store_finder_title))
            putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", urlProvider.storeFinderUrl)
            putString(
                "com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME",
                "com.priritra.landevia.feature.search.BACK_STACK_SEARCH"
            )
        }
        navigator.showFragment(
            route.fragment,
            fragmentGroup(),
            "com.priritra.landevia.feature.search.BACK_STACK_SEARCH",
        )
    }

    fun fragmentGroup(): String {
        // Falls back to "Unknown" when there are no arguments or no group was passed.
        return arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP") ?: "Unknown"
    }

    override fun openDeeplink(url: String) {
        navigator.handleLink(url)
    }

    override fun showScannedContent(qrCode: String) {
        // The result comes back through the navigation flow that onViewCreated collects, not as a
        // return value.
        viewModel.loadDeeplink(qrCode)
    }

    override fun showQrCode(qrCode: String) {
        showTwoButtonDialog(
            requireContext(),
            title = R.string.deeplink_error_title,
            message = R.string.deeplink_error_message,
            positiveButtonText = R.string.retry,
            negativeButtonText = R.string.cancel,
            onPositiveButtonClick = { viewModel.loadDeeplink(qrCode) },
            onNegativeButtonClick = { }
        )
    }

    override fun showScanError() {
        showTwoButtonDialog(
            requireContext(),
            title = R.string.scan_error_title,
            message = R.string.scan_error_message,
            positiveButtonText = R.string.retry,
            negativeButtonText = R.string.cancel,
            onPositiveButtonClick = { navigator.addFragment(this) },
            onNegativeButtonClick = { }
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The handler sees the result before super does.
        handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The host activity must implement ToolbarHost, or this cast throws.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost).appBarLayout.visibility = View.GONE
    }

    fun setViewListener(viewListener: QrScanListener) {
        qrCodeHandler.setViewListener(viewListener)
    }

    fun addUrlEvent(url: String?) {
        qrCodeHandler.handleDeeplink(url)
    }

    fun addQrEvent(qrCode: String) {
        qrCodeHandler.handleQrCode(qrCode)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        qrCodeHandler.onActivityResult(requestCode, resultCode, data)
    }

    private fun performSearch(term: String, actionOrigin: String) {
        // Terms that fail isValidTerm are dropped with no tracking, navigation or history entry.
        if (term.isValidTerm()) {
            val processedQuery = viewModel.normalizeSearchTerm(term)
            trackingManager.trackSearchOpen()
            // Tracking records the raw term, while results and history use the normalized one.
            trackingManager.trackSearch(term, actionOrigin)
            openSearchResults(processedQuery, actionOrigin)
            // The history entry is written only after the results screen has been requested.
            viewModel.addToLastSearches(processedQuery)
        }
    }

    companion object
}
