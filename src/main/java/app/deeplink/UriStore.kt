/*
 * Holds the most recent Uri passed to setUri and exposes it read-only as a StateFlow that starts
 * at null.
 */
package app.deeplink

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UriStore {
    private val mutableUri = MutableStateFlow<Uri?>(null)
    val uri: StateFlow<Uri?> = mutableUri.asStateFlow()

    fun setUri(uri: Uri) {
        mutableUri.value = uri
    }
}
