/*
 * Hosts the checkout flow in a web view and routes its navigation. On view creation it loads
 * either a valid target URL from the arguments or the presenter's checkout URL, then wires the
 * open-shop button. shouldOverrideUrl sends dial links, non-http links and, under a feature flag,
 * off-site links out of the web view, while onPageFinished hands basket URLs to the cart screen. A
 * back press goes to the shop when the open-shop button is showing, which onSessionSynced arranges
 * when the stored cart count is positive; otherwise it asks before leaving. The BACK_STACK_NAME
 * argument decides whether exit confirmation or onDestroyView tells the presenter that checkout
 * closed.
 */
package app.checkout2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.cart.webview.CartWebViewFragment
import app.checkout.OrderConfirmationPresenter
import app.events.EventBus
import app.navigation4.BackPressHandler
import app.navigation4.NavigationUrl
import app.navigation4.MainTab
import app.snackbar.SnackBarGravity
import tracking.PageType
import app.ui.AppLinkVerifier
import app.ui.ButtonStyle
import app.ui.HiddenMessage
import app.ui.MessageContent
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.session.SyncSessionDataHandler
import com.priritra.landevia.view.main.SkipScope
import java.util.Locale
import javax.inject.Inject
import app.navigation4.openUrl
import app.presenter.BaseWebViewMvpFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWebViewMvpFragment::class)
class CheckoutFragment : Hilt_CheckoutFragment<CheckoutView, OrderConfirmationPresenter>(), CheckoutView,
    BackPressHandler {

    companion object

    private lateinit var openShopButton: Button

    /**
     * Hilt sets this through its setter, and shouldOverrideUrl reads it to decide whether external
     * links leave the web view.
     */
    @set:Inject
    lateinit var featureFlagProvider: FeatureFlagProvider

    private fun showBackStackDialog() {
        // A new exit prompt is built and shown on each call: accepting runs onExitConfirmed, and
        // rejecting only dismisses the dialog.
        AlertDialog.Builder(requireContext(), R.style.MaterialDialogStyle)
            .run {
                setTitle(R.string.expresshk_return_title)
                setMessage(R.string.expresshk_return_message)
                setPositiveButton(R.string.accept_prompt) { dialog, which ->
                    onExitConfirmed(dialog, which)
                }
                setNegativeButton(R.string.reject_prompt) { dialog, which ->
                    onExitCancelled(dialog, which)
                }
                show()
            }
    }

    /**
     * The checkout back stack is popped before the dialog closes and before the event bus, and the
     * presenter unless onDestroyView tells it, are told checkout ended.
     */
    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        navigationManager.popBackStack("BACK_STACK_CHECKOUT")
        dialog.dismiss()
        if (arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "") != "BACK_STACK_CHECKOUT") {
            presenter.onCheckoutClosed()
        }
        EventBus.post(HiddenMessage())
    }

    private fun onExitCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onOpenShopClicked(view: View) {
        openCheckout()
    }

    private fun openCheckout() {
        // Tracks a checkout page view, then clears the back stack, pops the checkout stack and
        // switches to the news tab, which moves the user from checkout to the shop.
        presenter.trackPageView(PageType.CHECKOUT)
        navigationManager.resetBackStack()
        navigationManager.popBackStack("BACK_STACK_CHECKOUT")
        navigationManager.selectTab(MainTab.NEWS)
    }

    override fun onPageStarted(url: String?) {
        super.onPageStarted(url)
        presenter.onUrlLoaded(url)
    }

    override fun getTitleResId(): Int = R.string.navigation_checkout

    override fun updateToolbar(navigationIconId: Int) {
        // The passed icon is ignored, so the toolbar always shows the back arrow.
        super.updateToolbar(R.drawable.ic_arrow_back)
    }

    override fun onSessionSynced() {
        // A stored cart count above zero reveals the open-shop button, with 0 used when the count
        // is unset, and nothing here hides it again. The activity must implement
        // SyncSessionDataListener, or the cast throws.
        if (sharedPreferences.getInt("PREFS_UTILITY_CART_COUNT", 0) > 0) {
            openShopButton.visibility = View.VISIBLE
        }

        (requireActivity() as SyncSessionDataHandler.SyncSessionDataListener).onCompleted()
    }

    override fun onDestroyView() {
        // A missing argument bundle or name counts as empty, so this method reports checkout
        // closed only when the back stack is named BACK_STACK_CHECKOUT.
        val backStack =
            arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "") ?: ""
        if (backStack == "BACK_STACK_CHECKOUT") {
            presenter.onCheckoutClosed()
        }
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Always returns true, so the back press never falls through: with the open-shop button
        // visible it goes straight to the shop, and otherwise the user must confirm leaving.
        if (openShopButton.visibility == View.VISIBLE) {
            openCheckout()
        } else {
            showBackStackDialog()
        }
        return true
    }

    override fun collapseMainMenu() {
        (activity as? SkipScope)?.showRatingCard()
    }

    override fun showError() {
        EventBus.post(MessageContent(getString(R.string.checkout_error), SnackBarGravity.TOP, ButtonStyle.NEGATIVE, true))
    }

    override fun getLayoutResId(): Int = R.layout.checkout_fragment

    override fun hideProgress() = loadingDecorator.hideLoading()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_CheckoutFragment>.onViewCreated(view, savedInstanceState)

        // Only when no target URL of the shop is given does this load the default checkout URL,
        // and only then may the sign-up welcome message be posted.
        val targetUrl = arguments?.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL")
        // A target URL that urlProvider rejects is treated like a missing one.
        if (targetUrl == null || !urlProvider.isUrlValid(targetUrl)) {
            webView?.loadUrl(presenter.getCheckoutConfiguration().checkoutUrl)
            presenter.observeCheckout()
            // A missing SIGN_UP flag reads as false, so the welcome snackbar appears only when the
            // flag is explicitly true.
            if (arguments?.getBoolean("com.priritra.landevia.SIGN_UP") == true) {
                EventBus.post(
                    MessageContent(
                        message = getString(R.string.expresshk_welcome),
                        gravity = SnackBarGravity.TOP,
                        buttonStyle = ButtonStyle.POSITIVE,
                        showCloseButton = true
                    )
                )
            }
        } else {
            webView?.loadUrl(targetUrl)
        }
        // openShopButton is lateinit and set only here, so onSessionSynced and onBackPressed must
        // not run before onViewCreated.
        openShopButton = view.findViewById<Button>(R.id.show_shop_button)
        openShopButton.setOnClickListener { onOpenShopClicked(it) }

    }

    override fun shouldOverrideUrl(url: String?): Boolean {
        // The presenter hears of every candidate URL, including ones handed off below. Returning
        // true stops the web view from loading the URL, and returning false lets it load.
        presenter.onUrlChanged(url)

        // Allow launching app to handle
        if (url != null) {
            if (url.startsWith("tel:")) {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                return true
            }

            // Check the URL starts with http or not
            if (!url.lowercase(Locale.getDefault()).startsWith("http")) {
                navigationManager.openUrl(url)
                return true
            }

            // if link does not start with the base url, then it should be an external link
            val isPayInDefaultBrowserEnabled = featureFlagProvider.isPayInDefaultBrowserEnabled
            val persistentWebViewUrl = context
            val lowercaseUrl = url.lowercase(Locale.getDefault())
            // A link goes to an external app only when the flag is on, persistentWebViewUrl is
            // non-null, AppLinkVerifier accepts it, and the lowercased URL does not start with
            // urlProvider.baseUrl. With the flag off, every http link stays in the web view.
            if (isPayInDefaultBrowserEnabled && persistentWebViewUrl != null && AppLinkVerifier().isAppLinkHandlingEnabled(
                    persistentWebViewUrl
                ) && !lowercaseUrl.startsWith(
                    urlProvider.baseUrl
                )
            ) {
                navigationManager.openExternalApp(NavigationUrl(url))
                return true
            }
        }
        return false
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        // Reaching a URL that contains the basket URL ends checkout: the checkout stack is popped
        // and the URL is left pending for CartWebViewFragment.
        if (url?.contains(urlProvider.getBasketUrl()) == true) {
            navigationManager.popBackStack("BACK_STACK_CHECKOUT")
            CartWebViewFragment.setPendingUrl(url)
        }
    }

}
