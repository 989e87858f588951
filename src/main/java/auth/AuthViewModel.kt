/*
 * Maps the connectivity stream to the banner animation that the start screen's offline banner
 * binding reads from visibilityAnimation.
 */
package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import connectivity.StreamConnectivity
import de.braletix.app.core.connectivity.NetworkState
import de.braletix.app.style.ui.connectivity.OfflineBannerView
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import offline.OfflineBannerViewModel

/**
 * The start screen's activity model: its offline banner expands while the device is offline.
 */
class AuthViewModel(streamConnectivity: StreamConnectivity) : ViewModel(), OfflineBannerViewModel {

    /**
     * Started eagerly in viewModelScope, so collection begins at construction and runs until the
     * view model is cleared. Until the first network state arrives, the value is COLLAPSE and the
     * banner stays hidden.
     */
    override val visibilityAnimation: StateFlow<OfflineBannerView.VisibilityAnimation> =
        streamConnectivity()
            .map { state ->
                if (state == NetworkState.DISCONNECTED) {
                    OfflineBannerView.VisibilityAnimation.EXPAND
                } else {
                    // Every state other than DISCONNECTED collapses the banner.
                    OfflineBannerView.VisibilityAnimation.COLLAPSE
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, OfflineBannerView.VisibilityAnimation.COLLAPSE)
}
