package app.connectivity

import de.braletix.app.style.ui.connectivity.OfflineBannerView

/**
 * The offline banner's binding adapter: runs the banner's expand or collapse animation.
 */
object OfflineBannerBindings {

    /**
     * A null animation (no view model or no value yet) leaves the banner as it is.
     */
    @JvmStatic
    fun bindAnimation(view: OfflineBannerView, animation: OfflineBannerView.VisibilityAnimation?) {
        animation?.let(view::animate)
    }
}
