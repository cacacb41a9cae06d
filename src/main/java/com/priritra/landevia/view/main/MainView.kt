/*
 * Declares the callbacks a presenter uses to drive the main screen: errors, session data, voucher
 * changes, retries and deep links.
 */
package com.priritra.landevia.view.main

import com.priritra.landevia.core.session.model.SessionData
import app.mvp.MvpView

interface MainView : MvpView {
	fun showError(exception: Throwable)

	fun showSession(sessionData: SessionData)
    fun onVoucherCodeChanged(voucherCode: String)
    fun onRetry()
    fun onStartIntentReady()
    fun onDeepLinkExtracted(url: String?, originUrl: String? = null)
}
