package app.di.container

/**
 * Throws IllegalStateException while container is null; check isInitialized first if that can
 * happen.
 */
object DependencyContainerProvider {
    /**
     * Shortcut to get the container directly simply
     */
    fun getDependencyContainer() =
        DependencyContainer.ContainerHolder.container ?: throw IllegalStateException(
            "DependencyContainer has to be setup first!"
        )
}
