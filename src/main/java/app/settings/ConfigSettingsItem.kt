package app.settings

import app.entries.CountryLanguageEntry
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager

/**
 * The country switch's one entry: the spinners, preset with the configured country and language.
 */
class ConfigSettingsItem(configManager: ConfigurationManager) : CountryLanguageEntry(configManager)
