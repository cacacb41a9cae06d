package ui.text.platform

import kotlinx.coroutines.Dispatchers

/**
 * A singleton holder for the main coroutine dispatcher.
 */
object ScopeHolder {
    /**
     * Holds the Main dispatcher itself, not a scope; work sent to it runs on the main thread.
     */
    val scope = Dispatchers.Main
}
