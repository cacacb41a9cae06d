/*
 * Shows a transient message bar inside a parent view group, configured through a chained Builder
 * whose build() passes itself to the private constructor. The init block copies the builder's
 * settings, inflates the layout without attaching it, and sets up the message, colours, close
 * button and icon. show() adds the view, waits for layout if needed, animates it in and sends an
 * accessibility announcement. When the enter animation ends, isShown becomes true and an
 * auto-dismiss timer may start. dismiss() acts only while isShown is set: it animates out and
 * finally removes the view from its parent.
 */
package app.snackbar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Instances come only from Builder.build(). Each one owns a single inflated view, which show()
 * attaches to parentView and the end of the exit animation removes again.
 */
class SnackBar private constructor(builder: SnackBar.Builder) {

    /* ------------------------------ Properties ----------------------------- */

    private val parentView: ViewGroup
    /**
     * Decides both the layout gravity set in init and the sign of the hidden offset used by slide
     * animations.
     */
    private val gravity: SnackBarGravity
    private val enterAnimation: SnackBarAnimation
    private val exitAnimation: SnackBarAnimation
    /**
     * Raw builder value. scheduleAutoDismiss maps -1 and 0 to the preset durations and treats
     * positive values as milliseconds.
     */
    private val autoDismissDelay: Long
    /**
     * Length in milliseconds of both the enter and the exit animation; the builder default is 250.
     */
    private val animationDuration: Long
    /**
     * Inflated in init with parentView as parent only to obtain layout params; show() attaches it
     * later.
     */
    private val view: View
    /**
     * Looked up only for the default layout, so it stays null with a custom layout or when the id
     * is missing.
     */
    private var backgroundView: View? = null
    /**
     * Notified through show() after the enter animation and through dismiss() after removal. The
     * value comes from builder.getListener().
     */
    private var listener: Listener? = null
    /**
     * Also read by show() for the accessibility announcement. When this is null, an empty string
     * is announced.
     */
    private var messageView: TextView? = null
    private var closeButton: ImageButton? = null

    /**
     * Set only when the enter animation finishes and cleared by dismiss(). This keeps the bar from
     * being dismissed twice or before it is fully in.
     */
    private var isShown: Boolean = false /* True if the snack bar is currently visible on the screen. */

    /* -------------------------------- Methods ------------------------------ */

    private fun animateIn() {
        // Starts the enter animation from the hidden state. Slide moves translationY from the
        // hidden offset to 0, and Fade raises alpha from 0 to 1, both with a fast-out-slow-in
        // curve.
        val animator: ObjectAnimator
        if (enterAnimation == SnackBarAnimation.Slide) {
            // The start offset depends on the measured height, which is why show() calls this only
            // once the view has been laid out.
            view.setTranslationY(getHiddenOffset())
            animator = ObjectAnimator.ofFloat(view, "translationY", 0f)
        } else {
            view.setAlpha(0f)
            animator = ObjectAnimator.ofFloat(view, "alpha", 1f)
        }

        animator.setInterpolator(FastOutSlowInInterpolator())
        animator.setDuration(animationDuration)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Only from this point does dismiss() take effect, so touches or a close click
                // during the enter animation are ignored.
                isShown = true
                getListener()?.show()

                // Schedule the dismissal
                scheduleAutoDismiss()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        animator.start()
    }

    /**
     * Mirrors animateIn. Slide moves back to the hidden offset and Fade drops alpha to 0, both
     * with the same duration and interpolator as the entry.
     */
    private fun animateOut() {
        val animator: Animator = when (this.exitAnimation) {
            SnackBarAnimation.Slide -> ObjectAnimator.ofFloat(view, "translationY", getHiddenOffset())

            SnackBarAnimation.Fade -> ObjectAnimator.ofFloat(view, "alpha", 0f)
        }

        animator.setInterpolator(FastOutSlowInInterpolator())
        animator.duration = animationDuration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The view is removed only after the animation so the exit stays visible, and the
                // listener is told afterwards.
                parentView.removeView(view)
                getListener()?.dismiss()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        animator.start()
    }

    /**
     * Returns how far to translate so the bar sits completely outside its resting spot: its height
     * plus both vertical margins, negative (upwards) for TOP and positive (downwards) for BOTTOM.
     * For example, a height of 120 with topMargin 16 and bottomMargin 0 at TOP gives -136.
     */
    private fun getHiddenOffset(): Float {
        val height = view.height.toFloat()
        val direction: Int = when (gravity) {
            SnackBarGravity.TOP -> -1
            SnackBarGravity.BOTTOM -> 1
        }
        // This cast holds because init already required FrameLayout.LayoutParams, which extends
        // MarginLayoutParams.
        val layoutParams =
            view.layoutParams as MarginLayoutParams

        return ((layoutParams.topMargin + layoutParams.bottomMargin + height) * direction)
    }

    /**
     * Called once the enter animation ends. A builder value of 3000 waits 3000 ms, and the default
     * of -1 waits 5000 ms.
     */
    private fun scheduleAutoDismiss() {
        // -1 selects the long duration, 0 the short one; other non-positive values never auto dismiss
        var delay: Long = autoDismissDelay
        if (delay == -1L) {
            delay = LONG_DURATION
        } else if (delay == 0L) {
            delay = SHORT_DURATION
        } else if (delay == -2L) {
            delay = -2L
        }

        if (delay > 0) {
            // Runs on the main dispatcher because dismiss() starts an animator that later removes
            // the view. If the bar was dismissed earlier by touch or the close button, this call
            // does nothing because isShown is already false.
            GlobalScope.launch(Dispatchers.Main) {
                delay(delay)
                dismiss()
            }
        }
    }

    /* ------------------------------ Getters -------------------------------- */

    /**
     * Returns the snack bar's listener - used to detect state changes.
     *
     * @return The listener, if any.
     */
    private fun getListener(): Listener? {
        return listener
    }

    /* -------------------------------- Object ------------------------------- */

    public class Builder(parentView: ViewGroup) {
        /* ---------------------------- Properties ---------------------------- */

        private val parentView: ViewGroup = parentView

        /**
         * Defaults used when no setter is called: the default layout and view ids, top gravity,
         * slide in and out, a 250 ms animation, black text, no close button and an auto-dismiss
         * delay of -1 (the 5 s preset).
         */
        private var layoutId: Int = SnackBarLayouts.DEFAULT
        private var messageId: Int = SnackBarViewIds.MESSAGE
        private var actionButtonId: Int = SnackBarViewIds.ACTION_BUTTON
        /**
         * Like textColor and iconResource, this is a resource id resolved in init, not a raw
         * colour value.
         */
        private var backgroundColor: Int = SnackBarDefaults.BACKGROUND_COLOR
        private var showButton: Boolean = false
        private var textColor: Int = android.R.color.black
        private var gravity: SnackBarGravity = SnackBarGravity.TOP
        private var enterAnimation: SnackBarAnimation = SnackBarAnimation.Slide
        private var exitAnimation: SnackBarAnimation = SnackBarAnimation.Slide
        private var customLayout: Boolean = false
        private var message: String = ""
        private var iconResource: Int = SnackBarIconDefaults.ICON
        private var autoDismissDelay: Long = -1L
        private var animationDuration: Long = 250L

        /* ----------------------------- Methods ------------------------------ */

        public fun build(): SnackBar {
            // The constructor copies every value through the getters below, so setters called
            // after build() do not affect the returned bar.
            return SnackBar(this)
        }

        /* ----------------------------- Getters ------------------------------ */

        public fun getAnimationDuration(): Long {
            return animationDuration
        }

        public fun getBackgroundColor(): Int {
            return backgroundColor
        }

        public fun getActionButtonId(): Int {
            return actionButtonId
        }

        public fun isShowButton(): Boolean {
            return showButton
        }

        public fun getAutoDismissDelay(): Long {
            return autoDismissDelay
        }

        public fun getEnterAnimation(): SnackBarAnimation {
            return enterAnimation
        }

        public fun getExitAnimation(): SnackBarAnimation {
            return exitAnimation
        }

        public fun getIconResource(): Int {
            return iconResource
        }

        public fun getLayoutId(): Int {
            return layoutId
        }

        public fun getMessage(): String {
            return message
        }

        public fun getTextColor(): Int {
            return textColor
        }

        public fun getMessageId(): Int {
            return messageId
        }

        public fun getParentView(): ViewGroup {
            return parentView
        }

        public fun getGravity(): SnackBarGravity {
            return gravity
        }

        public fun getListener(): Listener? {
            return null
        }

        public fun isCustomLayout(): Boolean {
            return customLayout
        }



        /* ----------------------------- Setters ------------------------------ */

        public fun setBackgroundColor(colorId: Int): Builder {
            this.backgroundColor = colorId
            return this
        }

        public fun setShowButton(shouldDisplay: Boolean): Builder {
            this.showButton = shouldDisplay

            return this
        }

        /**
         * Positive values are milliseconds. See scheduleAutoDismiss for how -1, 0 and other
         * negatives are mapped.
         */
        public fun setAutoDismissDelay(duration: Long): Builder {
            this.autoDismissDelay = duration
            return this
        }

        public fun setIconResource(snackBarIcon: Int): Builder {
            this.iconResource = snackBarIcon
            return this
        }

        public fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * Besides the layout gravity, this also flips the direction of slide animations through
         * getHiddenOffset.
         */
        public fun setGravity(gravity: SnackBarGravity): Builder {
            this.gravity = gravity
            return this
        }
    }

    /* -------------------------- public Methods ----------------------------- */

    public fun dismiss() {
        // Touches, the close button and the auto-dismiss timer can all call this. The isShown
        // check lets only the first call start the exit animation.
        if (isShown) {
            isShown = false
            animateOut()
        }
    }

    public fun show() {
        // The view is added first so it can be measured and laid out. Animating before layout
        // would compute the slide offset from a height of 0.
        parentView.addView(view)

        // A view that is already laid out animates immediately. Otherwise, the first layout pass
        // triggers animateIn, and the listener removes itself so later relayouts don't restart the
        // animation.
        if (ViewCompat.isLaidOut(view)) {
            animateIn()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    animateIn()
                    getView().removeOnLayoutChangeListener(this)
                }
            })
        }

        // Announce the message to accessibility services
        val manager =
            view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The announcement is sent right away, not after the enter animation, and uses the message
        // view's current text.
        if (manager.isEnabled) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            val messageText = messageView?.text ?: ""
            event.contentDescription = messageText
            manager.sendAccessibilityEvent(event)
        }
    }

    /* -------------------------------- Getters ------------------------------ */

    public fun getView(): View {
        return view
    }

    /* -------------------------------- Constants ---------------------------- */

    public companion object {
        /**
         * 5000 ms, used when the delay is -1.
         */
        private val LONG_DURATION = TimeUnit.SECONDS.toMillis(5)

        /**
         * 2000 ms, used when the delay is 0.
         */
        private val SHORT_DURATION = TimeUnit.SECONDS.toMillis(2)
    }

    /**
     * Builder values are copied first because the view setup below reads gravity, colours and ids
     * from them.
     */
    init {
        this.parentView = builder.getParentView()
        this.gravity = builder.getGravity()
        this.enterAnimation = builder.getEnterAnimation()
        this.exitAnimation = builder.getExitAnimation()
        this.listener = builder.getListener()
        this.autoDismissDelay = builder.getAutoDismissDelay()
        this.animationDuration = builder.getAnimationDuration()
        // attachToRoot is false, so the view gets layout params generated by parentView without
        // being added yet. show() adds it later.
        this.view = LayoutInflater.from(parentView.context).inflate(
            builder.getLayoutId(),
            parentView,
            false
        )

        // Prevent interactions with views in the above layout (e.g. a FrameLayout)
        view.setOnTouchListener { view1: View?, motionEvent: MotionEvent? ->
            dismiss()
            // Returning true consumes the event. Each touch also requests dismissal, which is
            // ignored until the bar is fully shown.
            true
        }

        // align views to provided gravity
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        // The cast just above requires parentView to generate FrameLayout.LayoutParams, and
        // otherwise throws a ClassCastException. TOP maps to Gravity.TOP and BOTTOM to
        // Gravity.BOTTOM, before show() adds the view.
        layoutParams.gravity = if (builder.getGravity() == SnackBarGravity.TOP) Gravity.TOP else Gravity.BOTTOM

        // A custom layout skips all the lookups below, leaving the background, message and close
        // button references null.
        if (!builder.isCustomLayout()) {
            // load the default SnackBar layout

            this.backgroundView = view.findViewById<View>(SnackBarViewIds.BACKGROUND_VIEW)

            backgroundView?.let { backgroundViewNotNull ->
                val backgroundColor =
                    ContextCompat.getColor(backgroundViewNotNull.rootView.context, builder.getBackgroundColor())
                // The ColorDrawable replaces any background the layout itself defines.
                backgroundViewNotNull.background = ColorDrawable(backgroundColor)
            }

            this.messageView = view.findViewById<TextView>(builder.getMessageId())
            // A missing message view turns these calls into no-ops, but the text colour resource
            // is still resolved.
            messageView?.text = builder.getMessage()
            val textColor = ContextCompat.getColor(view.context, builder.getTextColor())
            messageView?.setTextColor(textColor)

            this.closeButton = view.findViewById<ImageButton?>(builder.getActionButtonId())
            closeButton?.let { closeButtonNotNull ->
                if (builder.isShowButton()) {
                    val colorPrimary = TypedValue()
                    // Tinting happens only when the theme resolves textColorPrimary. The resolved
                    // resourceId is then looked up as a colour and applied with SRC_ATOP.
                    if (closeButtonNotNull.rootView.context.theme.resolveAttribute(
                            android.R.attr.textColorPrimary,
                            colorPrimary,
                            true
                        )
                    ) {
                        val contextToolbar = closeButtonNotNull.rootView.context
                        closeButtonNotNull.drawable.setColorFilter(
                            ContextCompat.getColor(contextToolbar, colorPrimary.resourceId),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }

                    closeButtonNotNull.setVisibility(View.VISIBLE)
                    closeButtonNotNull.setOnClickListener { view1: View? -> dismiss() }
                } else {
                    // INVISIBLE keeps the button's space in the layout, and disabling it stops
                    // clicks.
                    closeButtonNotNull.setVisibility(View.INVISIBLE)
                    closeButtonNotNull.setEnabled(false)
                }
            }

            // Unlike the other lookups, this one is not null-checked, so the default layout must
            // contain the ICON_BUTTON view.
            val iconButton: ImageButton = view.findViewById(SnackBarViewIds.ICON_BUTTON)
            iconButton.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    builder.getIconResource()
                )
            )
        }
    }
}
