/*
 * Declares one back-press callback whose Boolean result the caller interprets.
 */
package app.navigation4

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
