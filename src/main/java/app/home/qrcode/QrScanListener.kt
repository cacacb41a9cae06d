/*
 * Callbacks through which QrCodeHandler passes scanned codes, deeplinks and scan errors to a view.
 */
package app.home.qrcode

interface QrScanListener {
    fun showQrCode(qrCode: String)
    fun showScannedContent(qrCode: String)
    fun showScanError()
    fun openDeeplink(url: String)
}
