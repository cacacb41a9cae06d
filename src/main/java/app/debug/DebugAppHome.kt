/*
 * Entry of the debug state's previews list: an optional id plus a title.
 */
package app.debug

data class DebugAppHome(
    val id: String?,
    val title: String
)
