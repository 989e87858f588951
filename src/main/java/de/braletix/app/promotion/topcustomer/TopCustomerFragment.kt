/*
 * Shows the top customer screen. It binds TopCustomerViewModel to the layout, sets up a titled
 * toolbar whose divider follows the scroll view, and turns the view model's InfoAction events into
 * deep links or a back-stack pop. Both the system back press and the toolbar home item call
 * onRetryStatusClick, and onFaqClick is called each time the view is destroyed.
 */
package de.braletix.app.promotion.topcustomer

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.promotion.R
import de.braletix.app.promotion.databinding.FragmentTopCustomerBinding
import de.braletix.app.promotion.injectPromotionModules
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import app.extensions.observeBody as observe
import app.promotion.cards.InfoAction
import app.promotion.cards.TopCustomerViewModel
import app.extensions.observeAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import toolbar.setupToolbar

class TopCustomerFragment : Fragment(R.layout.fragment_top_customer) {

    private val viewModel: TopCustomerViewModel by viewModel()

    private val binding by viewBinding { FragmentTopCustomerBinding.bind(requireView()) }

    /**
     * Resolved lazily from Koin under the deep-link qualifier, so the lookup happens on the first
     * navigation event that needs it.
     */
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkQualifier())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        setupToolbar(binding.rootTopCustomer, binding.toolbarContainer, titleRes = R.string.top_customer_title)
        binding.scrollView.let {
            // The listener gets the toolbar container and this scroll view, and the view's
            // lifecycle owner, not the fragment's, is passed for registration.
            it.addOnScrollChangedListener(
                viewLifecycleOwner,
                ScrollViewDividerListener(binding.toolbarContainer, it)
            )
        }
        observe(viewModel.stateEventsLive, this::onNavigate)
        observeAction(viewModel.refreshEventsLive, this::onHideKeyboard)
        setBackPressedHandler {
            viewModel.onRetryStatusClick()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectPromotionModules()
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is consumed here; returning false leaves every other item to
        // other handlers.
        return if (item.itemId == android.R.id.home) {
            viewModel.onRetryStatusClick()
            true
        } else {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onFaqClick()
    }

    private fun onHideKeyboard() {
        hideKeyboard()
    }

    private fun onNavigate(action: InfoAction) {
        // URL actions and the two fixed targets open deep links through the router, while
        // ShowStatusInfoAction only pops this fragment off the navigation back stack.
        when (action) {
            is InfoAction.UrlOpenAction -> {
                deepLinkRouter.openDeepLink(activity, action.url)
            }
            InfoAction.EmployeeCardFound -> {
                deepLinkRouter.openDeepLink(activity, "app-deeplink://discover")
            }
            InfoAction.ShowStatusInfoAction -> {
                findNavController().popBackStack()
            }
            InfoAction.Profile -> {
                deepLinkRouter.openDeepLink(activity, "app-deeplink://profile")
            }
        }
    }
}
