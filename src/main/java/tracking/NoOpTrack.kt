package tracking

/**
 * Takes no tracker argument, and invoking it never has any effect.
 */
class NoOpTrack : () -> Unit {
    override fun invoke() {
        // No tracking
    }
}
