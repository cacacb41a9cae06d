/*
 * Turns url strings into in-app or external navigation on top of the inherited fragment
 * navigation. dispatchLink wraps a url in a NavigationUrl and picks one path: dynamic links
 * resolve through Firebase and are dispatched again, tab links select a tab and show the fragment
 * a NavRouter picks, external urls start as intents, and the rest go through the deep link use
 * case off the main thread. That path then ends in a tab, a web view or an error with retry. The
 * inherited controller, loadingDecorator and listener hold the shared UI state, and linkHistory
 * records routed url parameters.
 */
package app.navigation4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Process
import androidx.fragment.app.Fragment
import app.core.Result
import app.navigation.NavigationTabMapper
import app.voucher.VoucherUrlHandler
import com.priritra.landevia.R
import com.priritra.landevia.core.BaseApplication
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.priritra.landevia.view.error.ErrorActivity
import com.priritra.landevia.view.splash.SplashActivity
import com.priritra.landevia.view.usecases.scan.ScanActivity
import deeplink.usecase.ExtractDeepLinkUseCase
import com.priritra.landevia.core.exception.UnauthorizedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.firebase.dynamiclinks.dynamicLinks
import logging.ErrorLogger
import navigation.NavRouter
import com.google.firebase.Firebase as AppPlatform
import com.google.zxing.integration.android.IntentIntegrator
import session.SessionHolder
import tracking.TrackingManager
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Main class to encapsulate navigation logic based on url.
 *
 * [NavigationManager] adds an adition layer to properly open links and trigger internal and external navigation events.
 */
class NavigationManager(
    private val deepLinkUseCase: ExtractDeepLinkUseCase,
    private val configurationManager: ConfigurationManager,
    private val application: BaseApplication,
    private val sharedPreferences: SharedPreferences,
    val trackingManager: TrackingManager,
    private val urlProvider: UrlProvider,
    private val fragmentProvider: RouteResolver,
    private val featureFlagProvider: FeatureFlagProvider,
    private val session: SessionHolder
) : FragmentNavigator() {

    /**
     * Receives the parameters of each url passed to recordUrl; it must be initialized from shared
     * preferences, which init does before any url can be recorded.
     */
    private val linkHistory = VoucherUrlHandler()

    init {
        // Runs with the constructor's preferences so linkHistory is ready before the first link is
        // routed.
        loadPreferences(sharedPreferences)
    }

    /**
     * Selects the tab the mapper gives for the url, asks a NavRouter built from the title, origin
     * and providers for a rule, and shows that rule's fragment in the tab's group. With no mapped
     * tab nothing is selected or shown, and with no rule the tab is switched but no fragment is
     * shown.
     */
    private fun openInTabInternal(
        navURL: NavigationUrl,
        toolbarTitle: String?,
        originClassName: String?
    ) {
        if (navURL.type == NavigationUrl.NavigationType.CRASH) {
            onCrashLink()
        }

        // Recording comes before mapping, so the url is recorded even when no tab or rule matches.
        recordUrl(navURL.url)

        // Read before selectSection below changes it, so it still holds the section the user came
        // from. For example, following a link from section 0 to a tab with ordinal 3 stores 0 as
        // BACK_STACK_SECTION.
        val originalTab = controller.currentSection
        val tab = NavigationTabMapper().tabForNavUrl(navURL)

        if (tab != null) {
            // The tab's ordinal is used as the section index, and the switch happens at once,
            // before the coroutine below shows the fragment.
            controller.selectSection(tab.ordinal)
            val rule = NavRouter(
                toolbarTitle = toolbarTitle,
                originClassName = originClassName,
                configurationManager = configurationManager,
                sharedPreferences = sharedPreferences,
                fragmentProvider = fragmentProvider,
                featureFlagProvider = featureFlagProvider,
                urlProvider = urlProvider,
                session = session
            ).route(navURL)
            rule?.apply {
                // Dispatchers.Main posts the block, so even when called on the main thread this
                // method returns before any fragment transaction runs.
                GlobalScope.launch(Dispatchers.Main) {
                    if (replaceOtherFragmentsOfSameKind) {
                        fragment
                        with(controller.fragmentManager) {
                            // One transaction removes every non-null fragment the controller's
                            // fragment manager lists. Because commit is asynchronous, this removal
                            // is queued ahead of the transaction that showFragment starts below.
                            this.beginTransaction().also { t ->
                                this.fragments.forEach {
                                    if (it != null) {
                                        t.remove(it)
                                    }
                                }
                            }.commit()
                        }
                    }

                    // When the fragment has no arguments bundle, the back stack section is not
                    // stored.
                    val args: BaseBundle? = fragment.arguments
                    args?.putInt("BACK_STACK_SECTION", originalTab)

                    // The label is needed because inside rule?.apply the receiver is the rule. It
                    // picks the manager's showFragment, with the tab's group and the rule's back
                    // stack name and modal flag.
                    this@NavigationManager.showFragment(
                        fragment = fragment,
                        fragmentGroup = tab.group,
                        backStackState = backStackName,
                        isModal = modal
                    )
                }
            }
        }
    }

    /**
     * Handles urls that are neither dynamic, tab nor external links. A non-empty extracted target
     * is routed to a tab with the original url as its origin. A successful but empty result opens
     * the url in a web view. An error is logged and offered again through a retry that re-runs
     * dispatchLink with the raw url.
     */
    private fun handleDefaultLink(
        navURL: NavigationUrl,
        toolbarTitle: String?,
        originClassName: String?,
        originalUrl: String,
        isModal: Boolean
    ) {
        // Extraction runs on the IO dispatcher, and a second coroutine on Main handles the result,
        // because every outcome touches the UI.
        GlobalScope.launch(Dispatchers.IO) {
            val result = deepLinkUseCase.extract(navURL.url)
            GlobalScope.launch(Dispatchers.Main) {
                if (result is Result.Success && !result.data.isNullOrEmpty()) {
                    openInTabInternal(
                        NavigationUrl(result.data.toString(), navURL.url),
                        toolbarTitle,
                        originClassName
                    )
                } else if (result is Result.Success) {
                    // Here the original url is recorded after the web view is shown. In the branch
                    // above, openInTabInternal records the extracted url instead.
                    showWebViewFragment(navURL, toolbarTitle, isModal)
                    recordUrl(navURL.url)
                } else if (result is Result.Error) {
                    ErrorLogger.log(result.error)
                    // The retry passes only the url, title and origin class, so isModal falls back
                    // to false and originUrl to null when it runs again.
                    val retry = { dispatchLink(originalUrl, toolbarTitle, originClassName) }
                    // An UnauthorizedException gets the retry dialog with the navigation retry
                    // texts. Any other error goes to the exception-based error display.
                    if (result.error is UnauthorizedException) {
                        showRetryDialog(retry)
                    } else {
                        showError(
                            result.error,
                            retry
                        )
                    }
                }
            }
        }
    }

    private fun handleDeepLink(
        navigationURL: NavigationUrl,
        toolbarTitle: String?,
        originClassName: String?
    ) {
        // Resolves asynchronously and feeds the target back into dispatchLink, which routes it
        // again. A null link is ignored and a failure shows an error with retry; isModal is not
        // forwarded.
        AppPlatform.dynamicLinks
            .getDynamicLink(Uri.parse(navigationURL.url))
            .addOnSuccessListener {
                it.link?.let { link ->
                    dispatchLink(link.toString(), toolbarTitle, originClassName)
                }
            }
            .addOnFailureListener {
                it.printStackTrace()
                // This retry resolves the same dynamic link again instead of going back through
                // dispatchLink.
                showError(it) { handleDeepLink(navigationURL, toolbarTitle, originClassName) }
            }
    }

    /**
     * Entry point for every link. The checks run in a fixed order: dynamic link, then tab link,
     * then external url, then the default handling. A url matching more than one flag always takes
     * the first branch that matches.
     */
    fun dispatchLink(
        url: String,
        toolbarTitle: String? = null,
        originClassName: String? = null,
        isModal: Boolean = false,
        originUrl: String? = null
    ) {
        // NavigationUrl trims the url, and the provider's domain is what its external and
        // own-domain flags are judged against.
        val navigationUrl = NavigationUrl(url, originUrl, this.urlProvider.domain)
        if (navigationUrl.isDynamicLink) {
            handleDeepLink(navigationUrl, toolbarTitle, originClassName)
        } else if (navigationUrl.isTabLink) {
            openInTabInternal(
                navigationUrl,
                toolbarTitle,
                originClassName
            )
        } else if (navigationUrl.isExternal) {
            openExternalApp(navigationUrl)
        } else {
            handleDefaultLink(navigationUrl, toolbarTitle, originClassName, url, isModal)
        }
    }

    /**
     * originClassName becomes the NavigationUrl's origin, but showWebViewFragment reads only the
     * url, so the origin has no effect on what is shown.
     */
    fun openWebView(
        url: String,
        toolbarTitle: String?,
        originClassName: String?,
        isModal: Boolean
    ) {
        showWebViewFragment(NavigationUrl(url, originClassName, this.urlProvider.domain), toolbarTitle, isModal)
    }

    /**
     * Resolves the web view destination, writes the target url into the bundle the resolver
     * returned, and shows the fragment in the current section's group. A modal view also asks to
     * hide the bottom navigation. The title key is written only for a non-null title.
     */
    private fun showWebViewFragment(navURL: NavigationUrl, toolbarTitle: String?, isModal: Boolean) {
        val result = fragmentProvider.resolve(Destination.WebView)
        val fragmentArguments: BaseBundle = result.bundle
        if (isModal) {
            fragmentArguments.putBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION", true)
        }
        fragmentArguments.putString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL", navURL.url)
        if (toolbarTitle != null) {
            fragmentArguments.putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", toolbarTitle)
        }
        // controller.currentSection must be a valid MainTab ordinal, or the array lookup throws.
        showFragment(
            result.fragment,
            MainTab.values()[controller.currentSection].group,
            isModal = isModal
        )
    }

    private fun onCrashLink() {
        // Intentionally left empty.
    }

    /**
     * Hands the exception and the retry action to the loading decorator, which owns the error
     * presentation.
     */
    private fun showError(exception: Throwable, action: () -> Unit) {
        loadingDecorator.showExceptionError(exception, action)
    }

    private fun showRetryDialog(action: () -> Unit) {
        // Passes true, the retry action, the retry icon, and the retry text, subtitle and label
        // read from the application's resources.
        loadingDecorator.showError(
            true, action,
            R.drawable.ic_retry,
            application.resources.getString(R.string.navigation_retry_text),
            application.resources.getString(R.string.navigation_retry_subtitle_text),
            application.resources.getString(R.string.navigation_retry_label)
        )
    }

    /**
     * Calls controller.selectTab for every MainTab index, skipping the current section unless
     * excludeCurrentTab is false, then selects the original section again. For example, with
     * ordinals 0 to 3 and section 1 current, it selects tabs 0, 2 and 3 and then section 1.
     */
    fun clearTabs(excludeCurrentTab: Boolean = true) {
        val originalTab = controller.currentSection

        val tabIndicesToClear = MainTab.values().map { it.ordinal }.toMutableList()
        if (excludeCurrentTab) {
            // Removes the value equal to the current section. The list holds the ordinals in
            // order, so that value is also its index.
            tabIndicesToClear.remove(controller.currentSection)
        }

        tabIndicesToClear.forEach {
            controller.selectTab(it)
        }

        controller.selectSection(originalTab)
    }

    /**
     * Records the parameters of [url] in the link history.
     *
     * @param url the url containing the parameters to record
     */
    fun recordUrl(url: String) {
        // It is called for every tab link before routing, and for default links that fall back to
        // a web view.
        linkHistory.applyUrlParams(url)
    }

    fun getConfigurationManagerProperty(): ConfigurationManager = this.configurationManager

    fun getFragmentProviderProperty(): RouteResolver = this.fragmentProvider

    /**
     * Open a navigation link from an external link.
     *
     * @param navigationURL [NavigationUrl] with the link information.
     */
    fun openExternalApp(navigationURL: NavigationUrl) {
        val uri = Uri.parse(navigationURL.url)
        val packageManager = application.packageManager
        when {
            // The scheme test is case-insensitive because the url is lowercased with the root
            // locale first.
            navigationURL.url.lowercase(Locale.ROOT).startsWith("intent://") -> {
                // The parsed intent gets the browsable category, its component and selector are
                // cleared, and every uri-grant flag is masked off. The link can therefore reach
                // only activities that accept browsable implicit intents, and it carries no uri
                // permissions.
                val intent = Intent.parseUri(navigationURL.url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.flags = intent.flags and (
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    ).inv()
                // The start uses the application context rather than an activity, which requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (intent.resolveActivity(application.packageManager) != null) {
                    application.startActivity(intent)
                } else {
                    // When nothing handles the intent, the store page for its package is opened,
                    // but only if some app handles the market scheme. Otherwise nothing happens.
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + intent.getPackage()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (marketIntent.resolveActivity(packageManager) != null) {
                        application.startActivity(marketIntent)
                    }
                }
            }
            else -> {
                val intent = Intent(Intent.ACTION_VIEW)
                    .setData(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // http and https urls are started even when no handler resolves; if none is
                // installed, nothing opens.
                if (intent.resolveActivity(packageManager) != null
                    || navigationURL.url.startsWith("http")
                ) {
                    try {
                        application.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }

    /**
     * Start QR code scanner from a [Fragment].
     *
     * @param fragment Fragment that will call the QR Code scanner.
     */
    fun startQrCodeScan(fragment: Fragment) {
        // The scanner launches from the fragment, which receives the scan result. The settings
        // below must precede initiateScan because they shape the intent it starts: no beep, locked
        // orientation, ScanActivity as the capture screen, and only QR_CODE and CODE_128 formats.
        val scanner = IntentIntegrator.forSupportFragment(fragment)
        with(scanner) {
            setBeepEnabled(false)
            setDesiredBarcodeFormats("QR_CODE", "CODE_128")
            setOrientationLocked(true)
            setCaptureActivity(ScanActivity::class.java)
            initiateScan()
        }
    }

    fun loadPreferences(sharedPreferences: SharedPreferences) {
        // Called from init and also public, so calling it again initializes linkHistory with
        // another preferences instance.
        linkHistory.initialize(sharedPreferences)
    }

    /**
     * Starts SplashActivity as the launcher entry in a new, cleared task, then ends the current
     * process so the splash runs in a fresh one. The launch must come before the kill, and the
     * method never returns normally.
     */
    fun restartApp(activity: Activity) {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        launchActivity(activity, intent, true)
        Process.killProcess(Process.myPid())
        // Reached only if killProcess has not already ended the process.
        exitProcess(0)
    }

    fun showErrorScreen(context: Context, exception: Throwable) {
        val args = Bundle().also {
            // A Throwable is Serializable, so the exception travels to the error screen in the
            // extras under "ERROR".
            it.putSerializable("ERROR", exception)
        }

        val intent = Intent(context, ErrorActivity::class.java)
            .also {
                // CLEAR_TASK with NEW_TASK makes the error screen replace the whole task. NEW_TASK
                // also lets a non-activity context start it.
                it.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                it.putExtras(args)
            }
        context.startActivity(intent)
    }

    /**
     * The activity is created again from saved state: the listener of the one it replaces is
     * dropped until the new one sets its own.
     */
    fun onRestore(activity: Activity) {
        listener = null
    }

    fun selectTab(section: MainTab) {
        // The section is switched first, so the fragment read next is the controller's current one
        // after the switch. If there is no current fragment or no listener, no one is notified.
        controller.selectSection(section.ordinal)
        controller.currentFragment?.let { fragment ->
            listener?.onFragmentChanged(fragment)
        }
    }

}

/** Opens a page of the shop in a web view of the current tab. */
fun NavigationManager.showWebPage(url: String) = openWebView(url, null, null, false)
