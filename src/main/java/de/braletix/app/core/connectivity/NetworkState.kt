/*
 * The two states the connectivity flow reports: a default network exists, or it does not.
 */
package de.braletix.app.core.connectivity

enum class NetworkState {
    CONNECTED,
    DISCONNECTED,
}
