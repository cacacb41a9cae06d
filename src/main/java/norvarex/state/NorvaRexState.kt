package norvarex.state

import com.emarsys.Emarsys

/**
 * What the messaging SDK keeps of the user between set-ups.
 */
object NorvaRexState {
    /** Forgets the contact, so that a country without messaging knows no one. */
    fun clear() = Emarsys.clearContact()
}
