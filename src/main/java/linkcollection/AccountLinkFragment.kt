package linkcollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.appbar.ToolbarHost
import app.membership2.LinkCollectionEntry
import app.navigation4.BackPressHandler
import app.navigation4.NavigationHost
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The account's link collection (Destination.AccountLinkCollection): the entry the account screen
 * hands over as "ArgLinkCollectionEntry", shown by LinkCollectionScreen; a link opens through the
 * navigator with its text as the title.
 */
@AndroidEntryPoint(Fragment::class)
class AccountLinkFragment : Hilt_AccountLinkFragment(), BackPressHandler {

    @Inject
    lateinit var navigator: NavigationHost

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val entry = BundleCompat.getParcelable(requireArguments(), "ArgLinkCollectionEntry", LinkCollectionEntry::class.java)!!
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                AppTheme {
                    LinkCollectionScreen(
                        linkCollectionEntry = entry,
                        onBackPress = { onBackPressed() },
                        onLinkItemClick = { text, url -> navigator.handleUrl(url, toolbarTitle = text) }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Back from a link's page, the screen shows again without a new view.
        if (!hidden) hideToolbar()
    }

    /** The screen draws its own top bar. */
    private fun hideToolbar() {
        (requireActivity() as ToolbarHost).appBarLayout.visibility = View.GONE
    }

    override fun onBackPressed(): Boolean {
        navigator.popFragment()
        return true
    }
}
