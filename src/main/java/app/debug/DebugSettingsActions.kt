package app.debug

interface DebugSettingsActions {
    fun loadPreviews()
    fun clearPreviewSelection()
    fun setEnvironment(environment: String)
    fun reloadEnvironments()
    fun resetSettings()
    fun openAppHome()
    /**
     * Takes a non-null id, so a DebugAppHome whose id is null needs checking first.
     */
    fun selectAppHome(appHomeId: String)
    fun setNewAppHomeEnabled(isEnabled: Boolean)
    fun closeDebugPanel()
}
