/*
 * A semantics block that sets nothing, shared as a single object.
 */
package popup

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SemanticsNoOpBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
