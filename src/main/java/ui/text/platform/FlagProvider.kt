package ui.text.platform

import androidx.compose.runtime.State

/**
 * Interface that defines a contract for providing feature flag state.
 */
interface FlagProvider {
    /**
     * Gets the state of the feature flag.
     *
     * @return [State] holding a boolean value indicating if the feature is enabled.
     */
    fun getFlagState(): State<Boolean>
}
