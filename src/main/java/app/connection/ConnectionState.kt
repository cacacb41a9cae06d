/*
 * Three connection states, with a mobile-data connection kept separate from a plain one.
 */
package app.connection

enum class ConnectionState {
    CONNECTED,
    CONNECTED_MOBILE_DATA,
    DISCONNECTED,
}
