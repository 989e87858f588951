/*
 * Shows the employee card how-it-works screen and turns its view model's events into navigation.
 * onViewCreated wires up the layout binding and passes viewModel.state through observeBody to
 * onNavigate. The back button and the toolbar home item both call onCloseClick, so every close
 * goes through the view model and returns as a Dismiss event. Link events open their URL through
 * the deep link router, and Fallback opens the fixed discover deep link.
 */
package de.braletix.app.loyalty.howitworks.employee

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.extensions.observeBody
import de.braletix.app.loyalty.R
import de.braletix.app.loyalty.databinding.FragmentEmployeeCardHowItWorksBinding
import loyalty2.ActivationInjector
import loyalty.howitworks2.EmployeeCardHowItWorksViewModel
import loyalty.howitworks2.HowItWorksEvent
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.ui.extensions.applyStatusBarStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class EmployeeCardHowItWorksFragment : Fragment(R.layout.fragment_employee_card_how_it_works) {

    private val binding: FragmentEmployeeCardHowItWorksBinding by viewBinding { FragmentEmployeeCardHowItWorksBinding.bind(requireView()) }
    private val viewModel: EmployeeCardHowItWorksViewModel by viewModel()
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Tying data binding to the view lifecycle stops its observers when the view is destroyed,
        // even while the fragment itself stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootEmployeeCardHowItWorks, binding.toolbarContainer)
        observeBody(viewModel.state, ::onNavigate)
        setBackPressedHandler { viewModel.onCloseClick() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the home press as consumed; other items return false so other
            // handlers may take them.
            android.R.id.home -> viewModel.onCloseClick().let { true }
            else -> false
        }
    }

    private fun onNavigate(event: HowItWorksEvent) {
        when (event) {
            HowItWorksEvent.Dismiss -> findNavController().navigateUp()
            is HowItWorksEvent.Link -> deepLinkRouter.openDeepLink(activity, event.url)
            HowItWorksEvent.Fallback -> deepLinkRouter.openDeepLink(activity, "obi-deeplink://discover")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after attach and before onViewCreated first reads the lazily resolved
        // viewModel and deepLinkRouter delegates.
        ActivationInjector.inject()
    }
}
