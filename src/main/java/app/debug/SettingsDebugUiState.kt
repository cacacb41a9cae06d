/*
 * Immutable debug-settings screen state in which every field has a neutral default (false, an
 * empty list or an empty string).
 */
package app.debug

import com.priritra.landevia.core.remote.config.EnvironmentHelper

data class SettingsDebugUiState(
    val isContenfulPreviewEnabled: Boolean = false,
    val isContenfulPreviewLoading: Boolean = false,
    val previews: List<DebugAppHome> = emptyList(),
    val selectedPreview: String = "",
    val isCxpAccountEnabled: Boolean = false,
    val environments: List<EnvironmentHelper.LandeviaEnvironment> = emptyList(),
    val selectedEnvironment: String = "",
    val webShopUrl: String = "",
    val backendBaseUrl: String = "",
    val isNewAppHomeEnabled: Boolean = false,
) {
    companion object {
        /**
         * Shared all-default instance; since the class is immutable, changes produce new copies
         * instead of altering it.
         */
        val default: SettingsDebugUiState = SettingsDebugUiState()
    }
}
