/*
 * A stateless singleton that marks a semantics receiver with the Button role; invoke only forwards
 * to applySemantics.
 */
package app.filter

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object ButtonRoleSemanticsAlt : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        applySemantics(p1)
    }

    fun applySemantics(p1: SemanticsPropertyReceiver) {
        p1.role = Role.Button
    }
}
