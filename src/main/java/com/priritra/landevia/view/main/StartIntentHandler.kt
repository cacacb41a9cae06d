package com.priritra.landevia.view.main

/**
 * What the main screen does once the app is ready: open the link it was started with, sync the
 * session and show a copied voucher code.
 */
interface StartIntentHandler {
    fun syncSessionData()

    fun onStartIntentReady()

    fun onVoucherCodeChanged(voucherCode: String)

    fun handleStartIntent()
}
