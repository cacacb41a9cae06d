package preferences

/**
 * The key that a preference is stored under.
 */
interface TrackingManager {
    fun getKey(): String
}
