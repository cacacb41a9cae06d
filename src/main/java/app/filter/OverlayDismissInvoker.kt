/*
 * Wraps a dismiss callback as a Function0 that just calls it.
 */
package app.filter

class OverlayDismissInvoker(
    private val onDismiss: () -> Unit
) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        onDismiss()
    }
}
