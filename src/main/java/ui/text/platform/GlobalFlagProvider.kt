package ui.text.platform

import androidx.compose.runtime.State

/**
 * A global instance of [FlagProvider].
 *
 * This object forwards to a [LazyFlagProvider].
 */
object GlobalFlagProvider : FlagProvider {
    /**
     * Created when this object is first used, which also runs the LazyFlagProvider initializer at
     * that moment.
     */
    private var delegate: FlagProvider = LazyFlagProvider()

    /**
     * Accessor for obtaining the flag state from the delegate.
     *
     * @return A [State] containing a boolean representing whether the feature flag is enabled.
     */
    override fun getFlagState(): State<Boolean> {
        return delegate.getFlagState()
    }
}
