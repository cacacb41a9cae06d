/*
 * Single-method callback that signals a session operation has completed.
 */
package session

interface SessionCallback {

    fun onCompleted()
}
