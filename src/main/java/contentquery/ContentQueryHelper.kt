/*
 * Passes a content query straight through to the context's ContentResolver; the class and method
 * are open so they can be overridden.
 */
package contentquery

import android.content.Context
import android.database.Cursor
import android.net.Uri

open class ContentQueryHelper(private val context: Context) {
    open fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
