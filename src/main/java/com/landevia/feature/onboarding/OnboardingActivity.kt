/*
 * Hosts the full-screen Compose onboarding flow, passing the onboarding and cookie-consent view
 * models to the screen and delegating notification-permission work to a handler this activity
 * creates itself. One shared finish callback ends onboarding, and it is registered as both the
 * granted and the denied permission outcome. Either way, the activity closes with RESULT_OK. A
 * coroutine in the lifecycle scope copies each non-null URI from the injected store into the
 * activity's current intent.
 */
package com.landevia.feature.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.cookieconsent.CookieConsentViewModel
import app.deeplink.UriStore
import app.navigation4.NavigationHost
import app.onboarding.cookieconsent.OnboardingScreen
import core.ui.theme.AppTheme
import core.ui.theme.ThemeMode
import permission.NotificationPermissionManager as PermissionHandler
import permission.NotificationPermissionHandler as PermissionRequester
import logging.ErrorLogger
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity(), PermissionRequester {

    @Inject
    lateinit var navigator: NavigationHost
    @Inject
    lateinit var adjustDeferredDeepLinkManager: UriStore
    private val permissionHandler: PermissionHandler = PermissionHandler()

    private val onboardingViewModel by viewModels<OnboardingViewModel>()
    private val trackingViewModel by viewModels<CookieConsentViewModel>()

    override fun registerPermissionHandler(activity: ComponentActivity, onGranted: () -> Unit, onDenied: () -> Unit) {
        permissionHandler.registerPermissionHandler(activity, onGranted, onDenied)
    }

    override fun checkPermission(activity: Activity, permissionGranted: () -> Unit, shouldShowRequestPermissionRationale: () -> Unit) {
        permissionHandler.checkPermission(activity, permissionGranted, shouldShowRequestPermissionRationale)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // Hides the status and navigation bars; BEHAVIOR_DEFAULT sets how the user can bring them
        // back.
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            hide(WindowInsetsCompat.Type.systemBars())
        }

        lifecycleScope.launch {
            // Null emissions are ignored; each non-null URI overwrites intent.data, so readers of
            // the intent see the latest one.
            adjustDeferredDeepLinkManager.uri.collect { data ->
                data?.let {
                    intent.data = it
                    ErrorLogger.log("received appLinkData:${intent.data}")
                }
            }
        }

        // The view model records completion and the navigator is told before the result is set and
        // the activity finishes.
        val onFinish: () -> Unit = {
            onboardingViewModel.finishOnboarding()
            navigator.finishActivity(this)
            setResult(RESULT_OK)
            finish()
        }

        // Registered in onCreate, before the content is set; a denial also runs onFinish, so
        // refusing does not keep the user in onboarding.
        registerPermissionHandler(this@OnboardingActivity, onFinish, onFinish)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )

        setContent {
            AppTheme(themeMode = ThemeMode.THREAD_UI) {
                // The notification callback passes onFinish only as the granted path of
                // checkPermission, leaving the rationale callback at its default.
                OnboardingScreen(
                    onboardingViewModel = onboardingViewModel,
                    cookieConsentViewModel = trackingViewModel,
                    notificationPermissionCallback = { checkPermission(this@OnboardingActivity, onFinish) },
                    terminationCallback = onFinish
                )
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        // setIntent runs first so getIntent returns the new launch intent, and later URI emissions
        // write into that intent.
        setIntent(intent)
        super.onNewIntent(intent)
    }
}
