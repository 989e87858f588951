/*
 * Publishes whether a default network exists as a StateFlow, which invoke returns to every
 * collector. The value comes from activeNetwork at construction and at each onStart. After that it
 * comes from a default-network callback that is registered only between onStart and onStop, so
 * those two must alternate. While stopped, the flow keeps its last value.
 */
package de.braletix.app.core.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import connectivity.StreamConnectivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Follows the default network while the app is in the foreground (it observes the process
 * lifecycle) and streams its state.
 */
class ConnectivityObserver(context: Context) : DefaultLifecycleObserver, StreamConnectivity {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val state = MutableStateFlow(currentState())

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            state.value = NetworkState.CONNECTED
        }

        override fun onLost(network: Network) {
            // activeNetwork is read again, so losing one network while another remains leaves the
            // state CONNECTED.
            state.value = currentState()
        }
    }

    override fun invoke(): Flow<NetworkState> = state

    override fun onStart(owner: LifecycleOwner) {
        // Catches changes that happened while the callback was unregistered.
        state.value = currentState()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onStop(owner: LifecycleOwner) {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    private fun currentState(): NetworkState =
        if (connectivityManager.activeNetwork != null) NetworkState.CONNECTED else NetworkState.DISCONNECTED
}
