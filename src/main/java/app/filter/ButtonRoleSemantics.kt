/*
 * Sets the accessibility role of a Compose semantics receiver to Button, either as a function
 * value through invoke or directly through applySemantics.
 */
package app.filter

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

class ButtonRoleSemantics internal constructor() : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        applySemantics(p1)
    }

    fun applySemantics(p1: SemanticsPropertyReceiver) {
        p1.role = Role.Button
    }

    internal companion object {
        /**
         * The class keeps no state, so this one shared instance can be passed wherever the lambda
         * is needed.
         */
        val INSTANCE = ButtonRoleSemantics()
    }
}
