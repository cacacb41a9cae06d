/*
 * Relays QR scan outcomes and deeplinks to one QrScanListener, which setViewListener must supply
 * before any other call, or the lateinit field throws. onActivityResult parses the scanner's
 * result with IntentIntegrator. Non-null contents from an OK result go to showScannedContent, and
 * every other outcome that has an intent goes to showScanError.
 */
package app.home.qrcode

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator

class QrCodeHandler {
    private lateinit var viewListener: QrScanListener

    fun setViewListener(viewListener: QrScanListener) {
        this.viewListener = viewListener
    }

    fun handleDeeplink(url: String?) {
        url?.let {
            viewListener.openDeeplink(it)
        }
    }

    fun handleQrCode(qrCode: String) {
        viewListener.showQrCode(qrCode)
    }

    fun notifyScanFailed() {
        viewListener.showScanError()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent returns without reporting any error.
        if (data == null) return

        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null && resultCode == RESULT_OK) {
            result.contents?.let {
                val qrCode = it
                viewListener.showScannedContent(qrCode)
            } ?: notifyScanFailed()
        } else {
            notifyScanFailed()
        }
    }
}
