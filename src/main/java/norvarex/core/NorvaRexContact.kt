package norvarex.core

import android.content.Context
import com.priritra.landevia.core.remote.config.NorvaRexData

/**
 * The messaging contact: the app's user as the messaging SDK knows them.
 */
interface NorvaRexContact {
    /** An anonymous contact. */
    fun trackContact(context: Context?, data: NorvaRexData)

    /** The contact identified by the hash of their e-mail, in the configured contact field. */
    fun trackContact(context: Context?, data: NorvaRexData, hashedEmail: String?)

    fun reset()
}
