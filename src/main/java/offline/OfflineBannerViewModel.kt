package offline

import de.braletix.app.style.ui.connectivity.OfflineBannerView
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model that an offline banner layout binds: the banner expands while offline.
 */
interface OfflineBannerViewModel {
    val visibilityAnimation: StateFlow<OfflineBannerView.VisibilityAnimation>
}
