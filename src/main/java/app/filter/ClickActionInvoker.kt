/*
 * Wraps a no-argument click callback as a Function0 that just calls it.
 */
package app.filter

class ClickActionInvoker(
    private val onClick: () -> Unit
) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
