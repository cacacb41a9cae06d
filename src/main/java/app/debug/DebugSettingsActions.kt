/*
 * Debug-settings commands, none returning a result; app-home selection passes an id string, not a
 * DebugAppHome.
 */
package app.debug

interface DebugSettingsActions {
    fun saveAndRestart()
    fun makeUnauthorisedRequest()
    fun setEnvironment(environment: String)
    fun enablePreview()
    fun openDeeplinkSettings()
    fun disablePreview()
    fun selectAppHome(appHomeId: String)
    fun setCxpAccountEnabled(isEnabled: Boolean)
    fun resetMembershipIdPopup()
}
