/*
 * Queries each package's provider URI in list order for the id, salt and iv columns, and stops at
 * the first one that yields an encrypted id. Returns null when the list is null or empty, or when
 * no provider returns a row.
 */
package app.identity

import android.database.Cursor
import app.db.ProviderUris
import contentquery.ContentQueryHelper
import crypto.Crypto

/**
 * Reads the encrypted hardware id shared by the first of the given packages that provides one
 * and decrypts it.
 */
open class HardwareIdReader(
        private val contentResolver: ContentQueryHelper,
        private val crypto: Crypto,
        private val sharedPackageNames: List<String>?
) {
    open fun readHardwareId(): String? {

        var iv: String? = null
        var query: Cursor? = null
        var encryptedDeviceId: String? = null
        var salt: String? = null
        var hardwareId: String? = null

        if (sharedPackageNames != null) {
            var i = 0
            // With packages [a, b, c] where only b returns a row, a and b are queried and c never
            // is.
            while (encryptedDeviceId == null && i < sharedPackageNames.size) {
        query = contentResolver.query(
                ProviderUris.instance.forPackage(sharedPackageNames[i]),
                arrayOf("encrypted_hardware_id", "salt", "iv"),
                null,
                null,
                null
        )

        try {
        // An empty or null cursor skips this package and moves to the next.
        if (query != null && query.moveToFirst()) {
            encryptedDeviceId = query.getString(query.getColumnIndexOrThrow("encrypted_hardware_id"))
            salt = query.getString(query.getColumnIndexOrThrow("salt"))
            iv = query.getString(query.getColumnIndexOrThrow("iv"))
            // A null salt or iv throws here, and the exception leaves the method after the cursor
            // is closed.
            hardwareId = crypto.decrypt(encryptedDeviceId, salt!!, iv!!)
        }
        } finally {
            // Closes every cursor, even when reading or decrypting throws.
            query?.close()
        }
                i++
            }
        }


        return hardwareId
    }
}
