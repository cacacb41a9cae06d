package account

import ui.list.ListEntry

/**
 *  Basically an int wrapper that always returns the same value
 */
open class EntryIdHolder(entryId: Int) : ListEntry {
    override val id: Int = entryId

    var cachedId: Int = entryId

    /**
     * For entryId 2 the hash is 2*31+2 = 64.
     */
    override fun hashCode(): Int {
        return (id * 31) + id
    }
}
