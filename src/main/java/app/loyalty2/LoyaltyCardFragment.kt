/*
 * Shows the card screen as a Compose view whose state and events go to and from
 * EmployeeCardViewModel, while two Koin-resolved display helpers decide tablet visibility and
 * screen brightness. ActivationInjector.inject runs in onAttach, before any of the lazily resolved
 * fields are first read in onCreateView. The screen is dimmed in onResume and restored in onPause,
 * so the two calls always pair up over the fragment's visible period. Navigation emitted by the
 * view model is passed to the parent as a fragment result.
 */
package app.loyalty2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.card.CardContent
import de.braletix.app.style.extension.isTablet
import de.braletix.app.style.extension.trackScreenView
import app.display.ScreenBrightness
import app.display.ScreenType
import app.extensions.observeBody
import loyalty2.LoyaltyDestination
import loyalty2.ActivationInjector
import androidx.core.os.bundleOf
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode
import app.di15.ServiceKeys

internal class LoyaltyCardFragment : Fragment() {

    /**
     * Resolved from Koin with a qualifier on first access and then reused for this fragment
     * instance.
     */
    private val cardViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ScreenType>(ServiceKeys.screenTypeQualifier)
    }

    private val statusViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ScreenBrightness>(ServiceKeys.screenBrightnessQualifier)
    }

    private val loyaltyViewModel by viewModel<EmployeeCardViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivationInjector.inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stops the container's layout transition from also animating its parent views when this
        // view is added or removed.
        container?.layoutTransition?.setAnimateParentHierarchy(false)

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so a
            // recreated view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Read once per composition from ScreenType, not observed, so a change needs a
                // recomposition to show.
                val isFraudDetectionVisible = cardViewModel.isTablet
                CardContent(
                    isCardLarger = false,
                    isVisible = isFraudDetectionVisible,
                    onEvent = loyaltyViewModel::onEvent,
                    state = loyaltyViewModel.state.collectAsState()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered in onViewCreated, so each new view observes navigation again.
        observeBody(loyaltyViewModel.navigationLiveData, ::onNavigate)
    }

    override fun onResume() {
        super.onResume()
        statusViewModel.dimScreen(requireActivity())
        trackScreenView("customer_card")
        // The tablet check is pushed to the view model on every resume.
        loyaltyViewModel.setCardVisible(isTablet())
    }

    override fun onPause() {
        super.onPause()
        statusViewModel.resetBrightness(requireActivity())
    }

    private fun onNavigate(navigation: LoyaltyDestination) {
        // The same string serves as the request key and the bundle key; bundleOf throws if the
        // destination is not a type a Bundle can hold.
        setFragmentResult("KEY_NAVIGATION_FRAGMENT_RESULT", bundleOf("KEY_NAVIGATION_FRAGMENT_RESULT" to navigation))
    }
}
