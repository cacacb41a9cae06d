/*
 * A callback that receives a new connection state together with a separate connected flag.
 */
package app.connection

interface ConnectionStateListener {
    fun onConnectionChanged(connectionState: ConnectionState, isConnected: Boolean)
}
