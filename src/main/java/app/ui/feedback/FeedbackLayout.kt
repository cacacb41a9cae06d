/*
 * A ConstraintLayout that shows a feedback title and message, can fade out, and then runs a
 * callback. The text setters take either a resource id or a plain string and write straight into
 * the two text views, so those lateinit views must be assigned before use. fadeOut animates the
 * container's alpha through animateAlpha, and FadeEndListener runs the callback once the animation
 * ends.
 */
package app.ui.feedback

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt

class FeedbackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var container: View
    private lateinit var root: View
    private lateinit var titleText: TextView
    private lateinit var messageText: TextView

    fun setMessage(resId: Int) {
        messageText.setText(resId)
    }

    fun setTitle(resId: Int) {
        titleText.setText(resId)
    }

    fun setMessage(message: String) {
        messageText.text = message
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    private fun animateAlpha(
        startDelay: Long,
        duration: Long,
        targetAlpha: Float,
        callback: () -> Unit
    ) {
        container.animate()
            .alpha(targetAlpha)
            .setStartDelay(startDelay)
            .setDuration(duration)
            .setListener(FadeEndListener(callback))
    }

    /**
     * By default it waits 250 ms, then fades to fully transparent over 1000 ms.
     */
    fun fadeOut(
        startDelay: Long = 250L,
        duration: Long = 1000L,
        callback: () -> Unit
    ) {
        animateAlpha(startDelay, duration, 0F, callback)
    }

    private fun setSize(widthModificator: Float) {
        val params: ViewGroup.LayoutParams = root.layoutParams
        val size = Point()
        display.getSize(size)
        // Width is the screen width divided by widthModificator, so 1080 px / 1.5 gives 720.
        params.width = (size.x / widthModificator).roundToInt()
    }

    /**
     * Only onAnimationEnd does anything; start, cancel and repeat are ignored.
     */
    class FadeEndListener(private val callback: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // nothing to do
        }

        override fun onAnimationEnd(animation: Animator) {
            callback()
        }

        override fun onAnimationCancel(animation: Animator) {
            // nothing to do
        }

        override fun onAnimationRepeat(animation: Animator) {
            // nothing to do
        }
    }

    companion object
}
