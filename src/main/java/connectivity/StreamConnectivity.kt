package connectivity

import de.braletix.app.core.connectivity.NetworkState
import kotlinx.coroutines.flow.Flow

/**
 * Streams the device's network state, the current one first.
 */
interface StreamConnectivity {
    operator fun invoke(): Flow<NetworkState>
}
