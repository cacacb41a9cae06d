/*
 * Copies a voucher code to the system clipboard and then clears the stored voucher code
 * preference. The outcome is reported as a Result instead of being thrown.
 */
package app.voucher2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.Result
import logging.ErrorLogger
import java.util.concurrent.CancellationException
import javax.inject.Inject

class VoucherClipboard @Inject constructor(
    private val clipboard: ClipboardManager,
    private val sharedPreferences: SharedPreferences
) {
    fun copy(voucherCode: String): Result<Unit> =
        try {
            clipboard.setPrimaryClip(
                ClipData.newPlainText("Voucher Code", voucherCode)
            )
            // Putting null for a key removes it, and the edit extension applies asynchronously by
            // default.
            sharedPreferences.edit {
                putString("VoucherCode", null)
            }

            Result.Success(Unit)
        } catch (e: Exception) {
            // Cancellation is rethrown rather than turned into an Error. Every other exception is
            // logged and returned as Result.Error.
            if (e is CancellationException) {
                throw e
            } else {
                ErrorLogger.logException(e)

                Result.Error(e)
            }
        }
}
