package de.braletix.app.loyalty.howitworks

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.loyalty.R
import loyalty2.ActivationInjector
import loyalty.howitworks.HowItWorksAction
import loyalty.howitworks.HowItWorksFragmentArgs
import loyalty.howitworks.HowItWorksViewModel
import de.braletix.app.loyalty.databinding.FragmentHowItWorksBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.extensions.applyStatusBarStyle

/**
 * Builds the view model from the navigation arguments and forwards its navigation events to the nav
 * controller or the deep-link router.
 */
class HowItWorksFragment : Fragment(R.layout.fragment_how_it_works) {

    private val args by navArgs<HowItWorksFragmentArgs>()
    private val binding by viewBinding { FragmentHowItWorksBinding.bind(requireView()) }
    private val urlOpener by inject<DeepLinkRouter>(deepLinkRouterQualifier())
    /**
     * The intention from the navigation arguments is passed in when the view model is first
     * created.
     */
    private val viewModel by viewModel<HowItWorksViewModel> { parametersOf(args.intention) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            viewModel.onRetryClick()
            true
        } else false
    }

    /**
     * Runs on every resume, so coming back from an opened link tracks the view again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Ties binding updates to the view's lifecycle, so they stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootHowItWorks, binding.toolbarContainer)
        observeBody(viewModel.stateLiveData, ::onNavigate)
        // System back and the toolbar home button both go through onRetryClick, so the view model
        // decides the navigation.
        setBackPressedHandler { viewModel.onRetryClick() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivationInjector.inject()
        // Without this, onOptionsItemSelected is not called for the home button.
        setHasOptionsMenu(true)
    }

    private fun onNavigate(action: HowItWorksAction) {
        when(action) {
            HowItWorksAction.Dismiss -> findNavController().popBackStack()
            is HowItWorksAction.Link -> urlOpener.openDeepLink(activity, action.url)
            HowItWorksAction.Continue -> urlOpener.openDeepLink(activity, "obi-deeplink://discover")
        }
    }

}
