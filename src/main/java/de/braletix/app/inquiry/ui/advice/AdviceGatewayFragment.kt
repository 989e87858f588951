/*
 * Hosts the advice gateway Compose screen inside a fragment and turns the view model's advice
 * events into navigation. The navigation arguments feed both the view model, through Koin
 * parameters, and the composable, so both see the same subject, source, description and issue
 * type. The view model is created lazily on its first access in onViewCreated, which comes after
 * onAttach has run the module setup it is resolved from.
 */
package de.braletix.app.inquiry.ui.advice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import advice.gateway.AdviceGatewayScreen
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import awareness.AwarenessDialogFragment
import advice.AdviceEvent as AdviceGatewayDeepLinkNavigation
import advice.AdviceGatewayFragmentArgs as AdviceViewModelArgs
import advice.AdviceViewModel
import app.extensions.observeBody
import app.di13.AppModules
import de.braletix.app.inquiry.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AdviceGatewayFragment : Fragment(), AwarenessDialogFragment {
    private val args: AdviceViewModelArgs by navArgs()
    /**
     * Koin passes these four values to the view model definition as parameters, so their order and
     * types must match what that definition reads.
     */
    private val viewModel: AdviceViewModel by viewModel {
        parametersOf(
            args.subject,
            args.source,
            args.description,
            args.issueType,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and before anything touches the lazy viewModel delegate, so
        // the modules are set up before the view model is resolved.
        AppModules.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The safe calls make this a no-op when there is no container or it has no layout
        // transition.
        container?.layoutTransition?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // the fragment's own, so it follows view recreation.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AdviceGatewayScreen(
                    description = args.description,
                    issueType = args.issueType,
                    navController = this@AdviceGatewayFragment.findNavController(),
                    source = args.source,
                    subject = args.subject,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBody(viewModel.adviceLiveData, ::onDeepLinkNavigate)
    }

    private fun onDeepLinkNavigate(event: AdviceGatewayDeepLinkNavigation) {
        when {
            // Any event that matches no branch is ignored; Retry or Back does one navigate, to the
            // gateway destination only.
            event == AdviceGatewayDeepLinkNavigation.Retry || event == AdviceGatewayDeepLinkNavigation.Back ->
                findNavController().navigate(R.id.adviceGatewayFragment)
            // These events navigate twice in this order: first the close action, then the gateway
            // destination again.
            event == AdviceGatewayDeepLinkNavigation.Dismiss || event == AdviceGatewayDeepLinkNavigation.Submit || event == AdviceGatewayDeepLinkNavigation.Refresh -> {
                findNavController().navigate(R.id.adviceGatewayCloseAction)
                findNavController().navigate(R.id.adviceGatewayFragment)
            }
            event == AdviceGatewayDeepLinkNavigation.Close ->
                findNavController().navigate(R.id.adviceGatewayCloseAction)
        }
    }
}
