/*
 * A Hilt-injected WebView that sends every load and reload through an injected presenter and
 * passes the page's vertical drags to nested scrolling parents. The loadUrl overloads and reload
 * hand the URL to presenter.prepareUrl. loadUrlWithHeaders is the only method here that gives a
 * URL to the WebView itself. The presenter is attached in init, so injection must be complete
 * before that block runs. onTouchEvent keeps lastY, totalOffset and two arrays across the events
 * of one gesture, and ACTION_DOWN resets the offset.
 */
package com.priritra.landevia.core.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import app.consent2.UrlConsentAppender
import app.view.traversal.WebViewContract
import javax.inject.Inject
import logging.ErrorLogger
import app.mvp.MvpView
import tracking.TrackingManager
import android.webkit.WebView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(WebView::class)
class BaseWebView(
    context: Context,
    attrs: AttributeSet
) : Hilt_BaseWebView(context, attrs), WebViewContract, MvpView {

    @Inject
    lateinit var presenter: UrlConsentAppender

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Output arrays reused by every nested scroll call, so a move allocates nothing; index 1 holds
     * the Y value.
     */
    private val offsetInWindow = IntArray(2)
    private var lastY = 0
    /**
     * How far this view has moved in the window during the current gesture. It is added to each
     * event so the page sees coordinates as if the view had not moved.
     */
    private var totalOffset = 0
    private val consumed = IntArray(2)

    init {
        attachPresenter()
    }

    override fun loadUrl(
        url: String,
        additionalHttpHeaders: Map<String, String>
    ) {
        presenter.prepareUrl(url, additionalHttpHeaders)
    }

    override fun loadUrlWithHeaders(url: String?, headers: Map<String, String>?) {
        ErrorLogger.instance.info("#performance : load Url $url ")
        url?.also {
            // if headers is null get an empty map, otherwise it is ambiguous what super.loadUrl uses
            super.loadUrl(it, headers ?: emptyMap())
        }
    }

    override fun loadUrl(url: String) {
        presenter.prepareUrl(url, null)
    }

    /**
     * Sends the current url through the presenter, so a reload is prepared like a fresh load.
     */
    override fun reload() {
        presenter.prepareUrl(url, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var returnValue = false
        // Works on a copy so offsetLocation never changes the caller's event; the copy is recycled
        // before returning.
        val copyMotionEvent = MotionEvent.obtain(ev)
        val action: Int = copyMotionEvent.actionMasked
        if (action == MotionEvent.ACTION_DOWN) totalOffset = 0
        val moveY = copyMotionEvent.y.toInt()
        copyMotionEvent.offsetLocation(0f, totalOffset.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                returnValue = super.onTouchEvent(copyMotionEvent)
                lastY = moveY
                // start NestedScroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                // Upward finger movement gives a positive dy: lastY 500 and moveY 480 give dy 20.
                // If the parent consumes 15, dy drops to 5.
                var dy: Int = lastY - moveY
                // Scroll the parent's scrollView
                if (dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
                    // Reduce the value of dy according to the consumed parameters of the parent class
                    // Reset the value of dy after the parent control is consumed, otherwise the scrolling will be jerks
                    dy -= consumed[1]
                    lastY = moveY - offsetInWindow[1]
                    copyMotionEvent.offsetLocation(0f, -offsetInWindow[1].toFloat())
                    totalOffset += offsetInWindow[1]
                }
                returnValue = super.onTouchEvent(copyMotionEvent)
                // The remaining dy is offered to the parent after the page has handled the move.
                // If this view then moved, the event, totalOffset and lastY all shift by the same
                // amount.
                if (dispatchNestedScroll(0, offsetInWindow[1], 0, dy, offsetInWindow)) {
                    copyMotionEvent.offsetLocation(0f, offsetInWindow[1].toFloat())
                    totalOffset += offsetInWindow[1]
                    lastY -= offsetInWindow[1]
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                returnValue = super.onTouchEvent(copyMotionEvent)
                // End NestedScroll
                stopNestedScroll()
            }
        }
        copyMotionEvent.recycle()
        return returnValue
    }

    private fun attachPresenter() {
        presenter.attachView(this)
    }

    override fun createView(): View {
        return View(context)
    }
}
