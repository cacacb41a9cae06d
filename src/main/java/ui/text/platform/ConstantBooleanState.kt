package ui.text.platform

import androidx.compose.runtime.State

/**
 * A [State] implementation representing a constant [Boolean] value.
 *
 * @param constantValue The fixed [Boolean] value to be returned by this state.
 */
internal class ConstantBooleanState(private val constantValue: Boolean) : State<Boolean> {
    /**
     * Not backed by snapshot state, so reading it never subscribes a reader to changes.
     */
    override val value: Boolean
        get() = constantValue
}
