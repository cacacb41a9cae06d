package app.navigation4

/**
 * Resolves logical navigation [Destination]s into concrete [Route]s.
 *
 * This abstraction allows navigation intent to be expressed
 * without having to know which Fragment or arguments are needed.
 */
fun interface RouteResolver {
    /**
     * A Route must be returned for every Destination; null is not allowed.
     */
    fun resolve(destination: Destination): Route

    /** The route of a destination, under the name the account screens use. */
    fun forDestination(destination: Destination): Route = resolve(destination)
}
