/*
 * Drives a fragment's shared loading overlay: it looks up the overlay's views once at
 * construction, then toggles their visibility and alpha to show a progress bar or animated
 * drawable, hide it, or show a Compose error screen with retry. Every method that touches views
 * returns early unless all lookups succeeded. Showing fades the background and indicator from
 * their current alpha, and hiding resets those alphas to 0, so a fade after a hide starts from
 * transparent. The main content view is hidden while loading or an error is up and shown again on
 * hide. errorShown, read through isIdle, is false from showLoading or showError until hideError
 * runs.
 */
package core.loading

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.membership.model.ErrorData
import app.navigation4.FragmentNavigator
import com.landevia.feature.barcode.BarcodeViewActivity
import core.R
import core.ui.theme.AppTheme
import app.error.ErrorHandler
import tracking.TrackingManager
import ui.components.view.ErrorView
import timber.log.Timber

/**
 * If init throws before finishing, initialized stays false and every method returns without
 * touching views.
 */
class LoadingDecorator(
    fragmentRootView: View,
    private val trackingManager: TrackingManager? = null,
    private val navigationManager: FragmentNavigator? = null,
    private val errorHandler: ErrorHandler? = null
) {

    /**
     * Assigned by showLoading only when the id is non-zero, and set to null there if the drawable
     * could not be created; a call with id 0 keeps the previous value.
     */
    private var loadingAnimation: AnimatedVectorDrawableCompat? = null
    /**
     * Replaced by each showError call that gets past its early returns, and run after hideError
     * when the error view's retry callback fires.
     */
    private var retryAction: () -> Unit = {}
    private var mainLoadingView: View? = null
    private lateinit var rootView: View
    private lateinit var backgroundView: View
    private lateinit var loadingContainer: View
    private lateinit var loadingImageView: ImageView
    private lateinit var loadingProgressBar: View
    private lateinit var composeErrorView: ComposeView
    private var initialized: Boolean = false
    /**
     * True after init and after hideError, false after showLoading and showError; hideLoading
     * leaves it unchanged.
     */
    private var errorShown: Boolean = false

    /**
     * mainLoadingView is nullable and is the only view looked up from the fragment root; every
     * other view is searched inside the loading layout.
     */
    init {
        try {
            mainLoadingView = fragmentRootView.findViewById(R.id.loading_view_main)
            rootView = fragmentRootView.findViewById(R.id.loadingLayout)
            backgroundView = rootView.findViewById(R.id.loadingBackground)
            loadingContainer = rootView.findViewById(R.id.loadingContainerLayout)
            loadingImageView = rootView.findViewById(R.id.loadingImage)
            loadingProgressBar = rootView.findViewById(R.id.loadingProgress)
            composeErrorView = rootView.findViewById(R.id.compose_view_error)
            // Set only after every lookup has run, so a failure partway through leaves the
            // decorator inert.
            initialized = true
            errorShown = true
        } catch (e: Exception) {
            Timber.d("LoadingDecorator.init without valid loading_view_main")
        }
    }

    private fun createFadeAnimator(targetView: View, targetAlpha: Float, duration: Long): ObjectAnimator? {
        if (!initialized) return null
        // Starts from the view's current alpha, so an interrupted fade continues from where it
        // stopped instead of jumping.
        return ObjectAnimator.ofFloat(targetView, View.ALPHA, targetView.alpha, targetAlpha).apply {
            this.duration = duration
        }
    }

    fun showLoading(animatableResId: Int = 0, withFading: Boolean = false, backgroundAlpha: Float = 1F) {
        if (!initialized) return
        errorShown = false
        composeErrorView.visibility = View.GONE
        loadingContainer.visibility = View.VISIBLE
        mainLoadingView?.visibility = View.GONE
        // Id 0 selects the plain progress bar; a non-zero id is created as an animated vector and
        // started, and the progress bar is used if creation returns null.
        val targetView: View = if (animatableResId == 0) {
            loadingProgressBar
        } else {
            loadingAnimation = AnimatedVectorDrawableCompat.create(
                loadingImageView.context, animatableResId
            )?.apply {
                // If there is animation
                loadingImageView.setImageDrawable(this)
                // Start the animation
                start()
            }
            if (loadingAnimation != null) {
                loadingImageView
            } else {
                loadingProgressBar
            }
        }
        // Example: showLoading(withFading = true, backgroundAlpha = 0.5F) after a hide fades the
        // background from 0 to 0.5 and the indicator from 0 to 1, both over 500 ms.
        showView(
            targetView,
            withFading,
            backgroundAlpha
        )
    }

    /**
     * Alphas are set directly because hides leave them at 0, and making a view VISIBLE alone would
     * keep it transparent.
     */
    private fun showWithoutFading(view: View, backgroundAlpha: Float) {
        if (!initialized) return
        backgroundView.alpha = backgroundAlpha
        view.alpha = 1F
    }

    private fun showView(view: View, withFading: Boolean, backgroundAlpha: Float) {
        if (!initialized) return
        backgroundView.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        if (withFading) {
            showWithFading(view, backgroundAlpha)
        } else {
            showWithoutFading(view, backgroundAlpha)
        }
    }

    private fun showWithFading(view: View, backgroundAlpha: Float) {
        if (!initialized) return
        val animatorSet = AnimatorSet()
        // Both fades run in parallel with the same 500 ms duration, so the background and the
        // indicator reach their targets together.
        animatorSet.playTogether(
            createFadeAnimator(
                backgroundView,
                backgroundAlpha,
                500
            ),
            createFadeAnimator(
                view,
                1F,
                500
            )
        )
        animatorSet.start()
    }

    fun hideLoading() {
        if (!initialized) return
        // Does nothing unless the loading container is showing, so calling it while an error
        // screen is up leaves that screen and mainLoadingView as they are.
        if (loadingContainer.visibility == View.VISIBLE) {
            loadingAnimation?.stop()
            loadingContainer.visibility = View.GONE
            backgroundView.visibility = View.GONE
            loadingImageView.visibility = View.GONE
            loadingProgressBar.visibility = View.GONE
            // Alphas go back to 0 so the next fading show starts from fully transparent.
            loadingImageView.alpha = 0F
            loadingProgressBar.alpha = 0F
            backgroundView.alpha = 0F
            mainLoadingView?.visibility = View.VISIBLE
        }
    }

    fun isIdle() = errorShown

    /**
     * Unlike hideLoading, this acts without checking what is visible and also clears the Compose
     * error view.
     */
    fun hideError() {
        if (!initialized) return
        loadingAnimation?.stop()
        loadingContainer.visibility = View.GONE
        backgroundView.visibility = View.GONE
        composeErrorView.visibility = View.GONE
        loadingImageView.visibility = View.GONE
        loadingProgressBar.visibility = View.GONE
        loadingImageView.alpha = 0F
        loadingProgressBar.alpha = 0F
        backgroundView.alpha = 0F
        composeErrorView.alpha = 0F
        errorShown = true
        mainLoadingView?.visibility = View.VISIBLE
    }

    fun showError(
        withFading: Boolean = true,
        action: () -> Unit = {},
        errorTitleImageResId: Int = 0,
        errorTitleMessage: CharSequence,
        errorMessage: CharSequence,
        errorButtonText: CharSequence,
        backgroundAlpha: Float = 1F,
        throwable: Throwable? = null
    ) {
        if (!initialized) return
        // While an error is already on screen, a new call is dropped, including its action and its
        // tracking.
        if (composeErrorView.visibility == View.VISIBLE) return
        errorShown = false
        retryAction = action
        // Handler-built data is used only when both a handler and a throwable are present;
        // otherwise the passed texts are used, with the offline-mode button text taken from
        // resources.
        val errorData: ErrorData =
            if (errorHandler != null && throwable != null) {
                errorHandler.createErrorData(throwable)
            } else {
                (
                    ErrorData(
                        errorTitleMessage.toString(),
                        errorMessage.toString(),
                        errorButtonText.toString(),
                        rootView.context.getString(R.string.button_offline_mode_text),
                        errorTitleImageResId
                    )
                    )
            }
        val membershipErrorData = errorData.membershipData
        loadingAnimation?.stop()
        loadingContainer.visibility = View.GONE
        mainLoadingView?.visibility = View.GONE

        if (membershipErrorData != null && membershipErrorData.membershipTermsAccepted) {
            errorData.copy(membershipData = membershipErrorData)
        }

        // The first callback opens the barcode activity with the membership data as its extra; the
        // trailing lambda is the retry.
        composeErrorView.setContent {
            AppTheme {
                ErrorView(
                    errorData,
                    {
                        val intent = Intent(rootView.context, BarcodeViewActivity::class.java)
                        intent.putExtra("barcodeViewModelKey", errorData.membershipData)
                        rootView.context.startActivity(intent)
                    }
                ) {
                    // hideError runs first so the error view is GONE; otherwise a retry that calls
                    // showError again would hit the early return.
                    hideError()
                    retryAction()
                }
            }
        }

        // Tracks the caller's errorMessage text even when the displayed data came from
        // errorHandler.
        trackingManager?.trackError(
            displayErrorMessage = errorMessage.toString(),
            errorCode = errorMessage.toString()
        )
        showView(composeErrorView, withFading, backgroundAlpha)
    }

    /**
     * Uses the placeholder snail image and texts without fading; when errorHandler is set and
     * exception is non-null, the handler's data replaces those texts.
     */
    fun showExceptionError(exception: Throwable?, action: () -> Unit) {
        if (!initialized) return
        this.showError(
            withFading = false,
            action = action,
            errorTitleImageResId = R.drawable.ic_error_snail,
            errorTitleMessage = rootView.context.getString(R.string.error_place_holder_text_title),
            errorMessage = rootView.context.getString(R.string.error_place_holder_text_details),
            errorButtonText = rootView.context.getString(R.string.error_place_holder_button_text),
            throwable = exception
        )
    }

    companion object
}
