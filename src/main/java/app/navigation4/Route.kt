package app.navigation4

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Represents a concrete navigation target in the app.
 *
 * A [Route] encapsulates:
 * - the [fragment] to display
 * - optional [bundle] arguments required for initialization
 *
 * Routes are resolved from logical [Destination]s via [RouteResolver]
 * and consumed by the navigation layer.
 */
interface Route {
    val fragment: Fragment

    /** The fragment with its arguments, as callers build it. */
    fun build(): Fragment = fragment
    fun create(): Fragment = fragment
    /**
     * The fragment's arguments; callers add their own keys to it.
     */
    val bundle: Bundle
}
