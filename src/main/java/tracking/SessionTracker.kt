/*
 * Five callbacks with no arguments, for session start, finish, reset, close and update.
 */
package tracking

interface SessionTracker {
    fun trackStart()
    fun trackFinish()
    fun trackReset()
    fun trackClose()
    fun trackUpdate()
}
