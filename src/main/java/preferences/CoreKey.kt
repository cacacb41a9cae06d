package preferences

import java.util.Locale

/**
 * An enumeration of core application preference "keys" where the defined value
 * is the key of the preference; the value of the preference is defined on a per usage basis.
 */
enum class CoreKey : TrackingManager {

    HARDWARE_ID,
    LOG_LEVEL;

    /**
     * Example: HARDWARE_ID gives "core_hardware_id", lowercased with the root locale.
     */
    override fun getKey() = "core_${name.lowercase(Locale.ROOT)}"
}
