/*
 * Scan states: idle, success with an optional deeplink, or a deeplink load failure that keeps the
 * code.
 */
package app.home.qrcode

sealed interface QrScanResult {
    object Idle : QrScanResult
    data class Success(val deeplink: String?) : QrScanResult
    data class DeeplinkLoadingError(val qrCode: String) : QrScanResult
}
