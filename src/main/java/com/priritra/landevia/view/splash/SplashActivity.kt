/*
 * Shows a pulsing splash logo until the tracking manager is ready, then decides where the app goes
 * next. startAppFlow first tracks any app link. It then either plays the launch animation and
 * opens onboarding, or loads the app configuration, verifies the session and opens the main screen
 * after the launch animation. The flag launchAnimationDone is shared by the pulse loop and the
 * launch animation, and once set it stops the pulse from being scheduled again.
 */
package com.priritra.landevia.view.splash

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.window.SplashScreenView
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.landevia.feature.onboarding.OnboardingActivity
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.AppConfiguration
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.view.main.MainActivity
import app.interactor.AppConfigInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorLogger
import login.session.LoginState
import login.session.LoginTransitions
import app.navigation4.NavigationManager
import session.SessionManager
import app.ui.systembars.hideSystemBars
import tracking.TrackingManager
import java.net.URI

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    // Dependencies injected via base class property injection
    @Inject
    lateinit var mainInteractor: AppConfigInteractor
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var configurationManager: ConfigurationManager
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var navigationManager: NavigationManager
    @Inject
    lateinit var trackingManager: TrackingManager

    // View references
    private var splashImageView: ImageView? = null

    // Animation state
    private var launchAnimationDone = false
    /**
     * Holds the current pulse so that the launch animation can cancel it mid-cycle.
     */
    private var pulseAnimator: ViewPropertyAnimator? = null

    companion object {
        private const val INITIAL_DELAY = 1500L
        private const val PULSE_DURATION = 1000L
        private const val PULSE_SCALE_FACTOR = 1.1f
        private const val LAUNCH_ANIMATION_SCALE = 7f
        private const val LAUNCH_ANIMATION_DURATION = 500L
        /**
         * The fade starts 300 ms into the 500 ms scale and lasts 150 ms, so the image is gone at
         * 450 ms, before the scale ends.
         */
        private const val LAUNCH_IMAGE_FADE_OUT_DELAY = 300L
        private const val LAUNCH_IMAGE_FADE_OUT_DURATION = 150L
        private const val SPLASH_SCREEN_EXIT_DURATION = 100L
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        configureSplashScreen()
        setContentView(R.layout.activity_splash)

        initializeViews()
        startPulseAnimation()

        val appLinkAction: String? = intent.action
        val appLinkData: Uri? = intent.data
        ErrorLogger.log("received appLinkData: " + appLinkData?.toString())

        // If tracking is already ready, the flow starts at once; otherwise it starts later from
        // the ready callback.
        if (trackingManager.ready.get())
            startAppFlow()
        else
            trackingManager.setOnReady { startAppFlow() }

        // Explicitly inject the initial login state into the cache
        sessionManager.getSessionCache().setState(LoginTransitions.INITIAL_TRANSITIONS)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again on every focus change, including when the window regains
        // focus.
        hideSystemBars()
    }

    private fun configureSplashScreen(){
        // The platform splashScreen property and SplashScreenView exist only from API 31, so older
        // devices skip the custom exit.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            installSplashScreen()
            // Once an exit listener is set, the app must remove the splash view itself, which
            // fadeOutSplash does.
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                fadeOutSplash(splashScreenView)
            }
        }
    }

    private fun fadeOutSplash(splashScreenView: SplashScreenView) {
        val fadeOut: ObjectAnimator =
            ObjectAnimator.ofFloat(splashScreenView, View.ALPHA, 1f, 0f).apply {
                duration = SPLASH_SCREEN_EXIT_DURATION
                addListener(object : android.animation.Animator.AnimatorListener{
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // Runs only when the fade ends normally; without this call the system
                        // splash would stay over the content.
                        splashScreenView.remove()
                    }
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
            }
        fadeOut.start()
    }

    private fun initializeViews() {
        splashImageView = findViewById(R.id.splashImageView)
    }

    private fun startAppFlow() {

        // clear the ready callback
        trackingManager.setOnReady { }

        // Process intent data after tracking initialization
        val appLinkData = intent.data
        appLinkData?.let { handleAppLink(it) }

        // The onboarding path skips loading the configuration and verifying the session.
        if (isOnboardingPending())
            playLaunchAnimation { openOnboardingActivity() }
        else
            fetchConfiguration()
    }

    /**
     * A missing preference counts as not done, so a fresh install goes to onboarding.
     */
    private fun isOnboardingPending() = !sharedPreferences.getBoolean("PREFS_APPLICATION_ONBOARDING_DONE", false)

    private fun playLaunchAnimation(onFinished: ()->Unit) {

        // From the call, the sequence is a 1500 ms hold, then the 500 ms scale and fade, so
        // onFinished runs about 2000 ms later.
        lifecycleScope.launch(Dispatchers.Main) {

            // show logo a little longer
            delay(INITIAL_DELAY)

            // Pulse animation is obsolete after this point on
            pulseAnimator?.cancel()
            // The pulse loop checks this flag before and after its wait, so no new pulse is
            // scheduled.
            launchAnimationDone = true

            // Kill current splash image animation
            splashImageView?.animate()?.cancel()

            splashImageView?.animate()
                ?.scaleX(LAUNCH_ANIMATION_SCALE)
                ?.scaleY(LAUNCH_ANIMATION_SCALE)
                ?.apply {
                    duration = LAUNCH_ANIMATION_DURATION
                    // With a tension of 1, the logo shrinks slightly before growing to 7 times its
                    // size.
                    interpolator = AnticipateInterpolator(1f)
                    start()
                }

            splashImageView?.animate()
                ?.alpha(0f)
                ?.apply {
                    startDelay = LAUNCH_IMAGE_FADE_OUT_DELAY
                    duration = LAUNCH_IMAGE_FADE_OUT_DURATION
                    interpolator = AccelerateInterpolator()
                    start()
                }

            // wait for scale to finish
            delay(LAUNCH_ANIMATION_DURATION)

            // Runs on the main thread after the scale time has passed.
            onFinished()
        }
    }

    private fun fetchConfiguration() {

        // Both outcomes continue the flow; an error passes null, so the stored configuration is
        // left as it was.
        mainInteractor.loadAppConfiguration(
            configurationManager.displayIsoCode,
            configurationManager.languageIsoCode,
            onSuccess = { startFollowingActivity(it) },
            onError = { startFollowingActivity(null) }
        )
    }

    private fun startFollowingActivity(config: AppConfiguration?) {

        // Only a configuration that was actually loaded replaces the stored one and clears
        // firstAppStart.
        config?.let {
            configurationManager.applicationConfiguration = it
            configurationManager.firstAppStart = false
        }

        // Verification runs on the IO dispatcher while the collector below watches the session
        // state on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            sessionManager.verifySession()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // The collector runs until lifecycleScope is cancelled and calls launchMainActivity
            // for each SessionVerifiedState it receives.
            sessionManager.getSessionCache().stateFlow().collect { state ->
                if (state is LoginState.SessionVerifiedState) {
                    launchMainActivity()
                }
            }
        }
    }

    private fun launchMainActivity() {
        // The main screen opens only after the launch animation has finished.
        playLaunchAnimation {
            val activityIntent = Intent(this@SplashActivity, MainActivity::class.java)
            navigationManager.launchActivity(this@SplashActivity, activityIntent, true)
        }
    }

    private fun openOnboardingActivity() {
        val intent = Intent(this, OnboardingActivity::class.java)
        navigationManager.launchActivity(this, intent, true)
    }

    /**
     * Each call waits 1000 ms and then runs one 1000 ms pulse, whose end action calls this again.
     * Within a pulse the logo rests for 400 ms, grows to 1.1 over 200 ms and shrinks back over 400
     * ms, so the loop repeats every 2000 ms.
     */
    private fun startPulseAnimation() {

        lifecycleScope.launch(Dispatchers.Main) {

            if (launchAnimationDone)
                return@launch

            delay(PULSE_DURATION)

            // Checked again because the launch animation may have started during the wait.
            if (launchAnimationDone)
                return@launch

            pulseAnimator = splashImageView?.animate()
                ?.scaleX(PULSE_SCALE_FACTOR)
                ?.scaleY(PULSE_SCALE_FACTOR)
                ?.apply {
                    duration = PULSE_DURATION
                    interpolator = PulseInterpolator(LinearInterpolator())
                    // The end action does not run when the pulse is cancelled, so cancelling it
                    // also ends the loop.
                    withEndAction {
                        startPulseAnimation()
                    }
                }
            pulseAnimator?.start()
        }
    }

    /**
     * Rebuilds the URL from the path and fragment only.
     */
    private fun recreateUrl(uri: Uri): String {

        // Scheme, authority and query are passed as null, so an app link whose path is /a/b and
        // whose fragment is f becomes "/a/b#f".
        return URI(null, null, uri.path, null, uri.fragment).toString()
    }

    private fun collectQueryParams(uri: Uri): Map<String, String> {
        // Each parameter name maps to its first value, so a repeated name gives a single entry,
        // and a missing value becomes an empty string.
        return uri.queryParameterNames.associateWith {
            uri.getQueryParameter(it) ?: ""
        }
    }

    private fun handleAppLink(appLinkData: Uri) {
        val url = recreateUrl(appLinkData)
        val trackingParams = collectQueryParams(appLinkData)

        trackingManager.trackRequest(url, trackingParams)
        // Newsletter tracking happens only when the link carries an emaid query parameter.
        trackingParams["emaid"]?.let {
            trackingManager.trackNewsletter(it)
        }
    }
}
