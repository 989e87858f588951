/*
 * Shows the loyalty card in a Compose view whose state and event handler come from
 * GarviLioCardViewModel. The view model's navigation targets are passed up to the parent as a
 * fragment result. Each resume calls dimScreen, logs a screen view and passes the tablet flag into
 * the view model, which switches the card's color inversion. Each pause calls resetBrightness to
 * undo the brightness change.
 */
package garvilio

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
import loyalty2.LoyaltyDestination as LoyaltyNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GarviLioCardFragment : Fragment() {

    private val businessCardStore: ScreenBrightness by inject(ServiceKeys.screenBrightnessQualifier)
    private val userStore: ScreenType by inject(ServiceKeys.screenTypeQualifier)
    private val viewModel by viewModel<GarviLioCardViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and before onCreateView, where the lazy view model is first
        // read.
        ActivationInjector.inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, so a view recreated
            // from the back stack starts a fresh composition instead of keeping the old one alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The state is collected as Compose State, so each new CardViewState recomposes
                // the card. isVisible is fixed to true here, and the larger card layout follows
                // the tablet flag.
                CardContent(
                    isCardLarger = userStore.isTablet,
                    isVisible = true,
                    onEvent = viewModel::handleEvent,
                    state = viewModel.stateFlow.collectAsState()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeBody(viewModel.navigation, ::onNavigate)
    }

    override fun onResume() {
        super.onResume()
        businessCardStore.dimScreen(requireActivity())
        trackScreenView("customer_card")
        // The tablet check is passed as the visibility flag, so on a tablet the current card gets
        // color inversion right away.
        viewModel.setCustomerCardVisible(isTablet())
    }

    override fun onPause() {
        // Called before super.onPause, as the counterpart of dimScreen in onResume.
        businessCardStore.resetBrightness(requireActivity())
        super.onPause()
    }

    private fun onNavigate(navigation: LoyaltyNavigation) {
        // The same string serves as the request key and the bundle key, so the parent reads the
        // destination under the key it listens on. bundleOf throws for values that are neither
        // Parcelable nor Serializable.
        setFragmentResult(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to navigation)
        )
    }
}
