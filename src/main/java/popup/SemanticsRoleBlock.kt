/*
 * A shared semantics block that gives its receiver the Button role; the private constructor makes
 * instance the only object.
 */
package popup

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal class SemanticsRoleBlock private constructor() : (SemanticsPropertyReceiver) -> Unit {
    companion object { val instance = SemanticsRoleBlock() }
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
    }
}
