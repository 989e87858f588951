package session

/** Whether the call's audio is connected. */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTED,
}
