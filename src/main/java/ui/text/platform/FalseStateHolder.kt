package ui.text.platform

import androidx.compose.runtime.State

/**
 * Holds a shared [State] whose value is always `false`.
 */
object FalseStateHolder {
    /**
     * One shared instance; its value never changes, so readers never need to update.
     */
    val falseState: State<Boolean> = ConstantBooleanState(false)
}
