package com.priritra.landevia.core.session

/**
 * Keeps the session data (the basket and wishlist counts, the checkout gate) in step with what the
 * web shop's pages change.
 */
class SyncSessionDataHandler {
    /** The web views' host: told that a page changed the basket or the wishlist, it syncs the session. */
    interface SyncSessionDataListener {
        fun onCompleted()
    }
}
