/*
 * Shows the conditions of one coupon, using a view model created for the couponId from the
 * navigation arguments. The layout binds to the view model directly, while navigation leaves
 * through eventsLiveData: onNavigate maps each CouponConditionsState to navigateUp or a deep link.
 * The toolbar up button and system back both call viewModel.onRetryClick, so their outcome depends
 * on the event the view model emits. Screen tracking runs on every resume.
 */
package de.braletix.app.loyalty.coupon.conditions

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import loyalty.coupon.conditions.CouponConditionsFragmentArgs
import loyalty.coupon.conditions.CouponConditionsState
import loyalty.coupon.conditions.CouponConditionsViewModel
import databinding.FragmentCouponConditionsBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import app.extensions.observeBody
import loyalty2.ActivationInjector
import loyalty2.LayoutIds
import loyalty2.StringIds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import app.ui.extensions.applyStatusBarStyle
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding

internal class CouponConditionsFragment : Fragment(LayoutIds.COUPON_CONDITIONS) {

    private val binding by viewBinding { FragmentCouponConditionsBinding.bind(requireView()) }
    private val args: CouponConditionsFragmentArgs by navArgs()
    /**
     * parametersOf hands args.couponId to the view model's Koin definition; args are read on first
     * access, so the navigation arguments must be set by then.
     */
    private val viewModel: CouponConditionsViewModel by viewModel {
        parametersOf(args.couponId)
    }
    private val deeplinkHandler: DeepLinkRouter by inject(deepLinkQualifier())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivationInjector.inject()
        setHasOptionsMenu(true) // enable to capture back button
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up item is consumed; returning false lets any other item reach other handlers.
        if (item.itemId == android.R.id.home) {
            viewModel.onRetryClick()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootCouponConditions, binding.toolbarContainer)

        // enable scrollable toolbar divider
        with(binding.scrollView) {
            // Registered with viewLifecycleOwner so the scroll listener goes away with the view.
            addOnScrollChangedListener(
                viewLifecycleOwner,
                ScrollViewDividerListener(
                    binding.toolbarContainer,
                    this
                )
            )
        }

        observeBody(viewModel.eventsLiveData, ::onNavigate)

        setBackPressedHandler { viewModel.onRetryClick() }
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume rather than onViewCreated, so it also fires when returning to this
        // screen from a deep link or another destination.
        viewModel.trackScreen()
    }

    private fun onNavigate(event: CouponConditionsState) {
        when (event) {
            CouponConditionsState.Refresh -> findNavController().navigateUp()
            is CouponConditionsState.Link -> deeplinkHandler.openDeepLink(
                activity,
                event.url
            )

            // Hidden keeps this screen on the back stack and opens a fixed deep link through the
            // same router as Link.
            CouponConditionsState.Hidden -> deeplinkHandler.openDeepLink(
                activity,
                "app-deeplink://discover"
            )
        }
    }
}
