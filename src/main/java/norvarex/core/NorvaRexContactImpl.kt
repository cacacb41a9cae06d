/*
 * Maps the contact calls onto the Emarsys SDK: only a non-null hashed e-mail sets a contact, under
 * data.meId, and every other call clears it.
 */
package norvarex.core

import android.content.Context
import com.emarsys.Emarsys
import com.priritra.landevia.core.remote.config.NorvaRexData

class NorvaRexContactImpl : NorvaRexContact {
    override fun trackContact(context: Context?, data: NorvaRexData) = Emarsys.clearContact()

    override fun trackContact(context: Context?, data: NorvaRexData, hashedEmail: String?) {
        hashedEmail?.let { Emarsys.setContact(data.meId, it) } ?: Emarsys.clearContact()
    }

    override fun reset() = Emarsys.clearContact()
}
