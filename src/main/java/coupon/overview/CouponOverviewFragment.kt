/*
 * Shows the coupon overview in Compose inside a fragment. UI state from the view model is
 * collected into ListMarginPlaceholder, and that composable's events go back to handleEvent.
 * Destinations the view model posts are observed once the view exists and are passed on to a
 * parent as a fragment result.
 */
package coupon.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import de.braletix.app.style.extension.trackScreenView
import app.extensions.observeBody
import loyalty2.LoyaltyDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listui.ListMarginPlaceholder

class CouponOverviewFragment : Fragment() {

    private val viewModel: CouponOverviewViewModel by viewModel()

    /**
     * This runs on every resume, so both trackers record each return to the screen, not only the
     * first visit.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView("coupons")
        viewModel.trackScreenView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeBody(viewModel.navigation, ::onNavigate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stops the container's layout transition from also animating its parent views when this
        // view is added.
        container?.layoutTransition?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ListMarginPlaceholder(
                    state = viewModel.uiStateFlow.collectAsState(),
                    onEvent = viewModel::handleEvent,
                )
            }
        }
    }

    private fun onNavigate(it: LoyaltyDestination) {
        // The same string is both the request key and the bundle key, so a listener registered for
        // this key finds the destination in the bundle under that key too.
        setFragmentResult(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to it)
        )
    }
}
