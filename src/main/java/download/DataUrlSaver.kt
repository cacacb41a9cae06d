/*
 * Splits the URL at its first comma into header and content, decodes the content according to the
 * header, picks the file extension from the MIME type and writes a new file named with the current
 * time in milliseconds.
 */
package download

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.webkit.MimeTypeMap
import java.io.File
import java.net.URLDecoder

/**
 * Stores the content of a data: URL ("data:<type>[;base64],<content>") as a file in the app's
 * download folder and returns it.
 */
class DataUrlSaver {
    fun save(url: String, context: Context): File {
        val header = url.substringBefore(',')
        val content = url.substringAfter(',')
        // Base64 applies only when the header ends with ";base64". For example,
        // "data:image/png;base64,iVBOR..." is decoded with Base64.
        val bytes = if (header.endsWith(";base64")) {
            Base64.decode(content, Base64.DEFAULT)
        } else {
            // The plus signs are escaped first so that URLDecoder keeps them as "+" instead of
            // turning them into spaces. The decoded text is then stored as UTF-8.
            URLDecoder.decode(content.replace("+", "%2B"), "UTF-8").toByteArray()
        }
        // For example, "data:text/plain;charset=utf-8" gives "text/plain". A type that MimeTypeMap
        // does not know gets the extension "bin".
        val mimeType = header.removePrefix("data:").substringBefore(';')
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "bin"
        // getExternalFilesDir returns null when external storage is unavailable, and the file then
        // goes to the internal files folder.
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        return File(folder, "download-${System.currentTimeMillis()}.$extension").apply { writeBytes(bytes) }
    }
}
