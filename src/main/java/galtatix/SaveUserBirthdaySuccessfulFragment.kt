/*
 * Shows a confirmation screen after a birthday is saved, as a Hilt fragment whose view is a
 * ComposeView that renders SaveUserBirthdaySuccessfulView inside AppTheme. The host activity's app
 * bar is hidden when the view is created and again each time the fragment becomes visible after
 * being hidden. The view's close action and the system back press both go through onBackPressed,
 * which pops this fragment through the injected NavigationHost.
 */
package galtatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.appbar.ToolbarHost
import app.navigation4.BackPressHandler
import app.navigation4.NavigationHost
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SaveUserBirthdaySuccessfulFragment : Hilt_SaveUserBirthdaySuccessfulFragment(), BackPressHandler {

    /**
     * Hilt fills this in during injection, so using it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: NavigationHost

    /**
     * The cast throws ClassCastException if the host activity does not implement ToolbarHost.
     */
    private fun updateToolbarVisibility() {
        (requireActivity() as ToolbarHost)
            .appBarLayout
            .visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view leaves the window, so it does not outlive the
        // view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        setContent {
            AppTheme {
                SaveUserBirthdaySuccessfulView(
                    onClose = ::onBackPressed,
                )
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Runs only when the fragment is shown again, because the first display is handled in
        // onViewCreated.
        if (!hidden) updateToolbarVisibility()
    }

    /**
     * Handles the back button press through the navigator.
     * @return always true, the event is consumed.
     */
    override fun onBackPressed(): Boolean {
        // This is also the button's close callback, so tapping it and pressing back both pop this
        // fragment.
        navigator.popFragment()
        return true
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbarVisibility()
    }
}
