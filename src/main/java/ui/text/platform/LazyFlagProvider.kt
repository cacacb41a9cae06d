package ui.text.platform

import androidx.compose.runtime.State

/**
 * A [FlagProvider] that creates its state only while [FeatureFlags] is enabled.
 *
 * A created `State` object is cached for reuse.
 */
internal class LazyFlagProvider : FlagProvider {
    private var cachedFlag: State<Boolean>? =
        if (FeatureFlags.isEnabled()) {
            initFlagState()
        } else {
            null
        }

    // The state is never produced here; after initialization this always throws.
    private fun initFlagState(): State<Boolean> {
        FeatureFlags.ensureInitialized()
        throw NullPointerException()
    }

    /**
     * Order matters: a cached state wins, then a newly built one if the flags are enabled, else
     * the shared false state. Nothing is cached on the false path, so a later enable is still
     * picked up.
     */
    override fun getFlagState(): State<Boolean> {
        val flag = cachedFlag
        return if (flag != null) {
            flag
        } else if (FeatureFlags.isEnabled()) {
            initFlagState().also { cachedFlag = it }
        } else {
            FalseStateHolder.falseState
        }
    }
}
