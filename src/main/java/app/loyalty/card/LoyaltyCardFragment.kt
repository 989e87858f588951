/*
 * Hosts the Compose loyalty card screen, with its state and events wired to LoyaltyCardViewModel.
 * Each resume calls dimScreen and each pause calls resetBrightness, so the two calls stay paired
 * across the screen's visible period. Navigation values from the view model are passed upward as a
 * fragment result instead of being handled here.
 */
package app.loyalty.card

import android.content.Context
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
import app.card.CardContent
import app.di15.ServiceKeys
import app.display.ScreenBrightness
import app.display.ScreenType
import app.extensions.observeBody
import de.braletix.app.style.extension.isTablet
import de.braletix.app.style.extension.trackScreenView
import loyalty2.ActivationInjector
import loyalty2.LoyaltyDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoyaltyCardFragment : Fragment() {

    private val cardStore by inject<ScreenBrightness>(qualifier = ServiceKeys.screenBrightnessQualifier)
    private val sessionStore by inject<ScreenType>(qualifier = ServiceKeys.screenTypeQualifier)
    private val viewModel: LoyaltyCardViewModel by viewModel()

    /**
     * The reset runs before super so the brightness change never outlasts the screen being in
     * front.
     */
    override fun onPause() {
        cardStore.resetBrightness(requireActivity())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cardStore.dimScreen(requireActivity())
        trackScreenView("customer_card")
        viewModel.setTrackingEnabled(isTablet())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing starts only once the view exists, and each destination is forwarded to
        // onNavigate.
        observeBody(viewModel.navigation, ::onNavigate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach comes before every callback that reads viewModel, so this injection has already
        // run when the view model is first created.
        ActivationInjector.inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (container?.layoutTransition)?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            // The composition is tied to the fragment's view lifecycle rather than the fragment's
            // own, so it is released when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CardContent(
                    isCardLarger = false,
                    isVisible = sessionStore.isTablet,
                    onEvent = viewModel::onEvent,
                    state = viewModel.uiState.collectAsState(),
                )
            }
        }
    }

    private fun onNavigate(navigation: LoyaltyDestination) {
        // The same string is both the request key and the bundle key, so a listener needs it
        // twice. bundleOf throws if the destination type cannot be stored in a Bundle.
        setFragmentResult(
            requestKey = "KEY_NAVIGATION_FRAGMENT_RESULT",
            result = bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to navigation),
        )
    }
}
