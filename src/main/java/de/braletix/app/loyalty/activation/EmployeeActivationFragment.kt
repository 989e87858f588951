/*
 * Hosts a two-tab pager for employee activation and turns Destination values from
 * DestinationViewModel into NavController moves, deep links or the app settings screen. Child
 * pages send a Destination through the child fragment manager's result API, and the listener
 * forwards it to viewModel.navigate. The view model's destinations stream is observed and handled
 * by onNavigate. Back presses also go through the view model, so they share that path with child
 * results. The tab mediator is created with each view and detached when that view is destroyed.
 */
package de.braletix.app.loyalty.activation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import databinding.FragmentEmployeeActivationBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.IntentNavigator
import app.deeplink3.AppModule.deepLinkQualifier
import app.navigation.DestinationViewModel
import app.navigation.Destination
import app.navigation.TabPagerAdapter
import app.extensions.observeBody
import loyalty2.ActivationInjector
import loyalty2.DrawableIds
import loyalty2.IdRes
import loyalty2.LayoutIds
import loyalty2.StringIds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.extensions.applyStatusBarStyle

internal class EmployeeActivationFragment : Fragment(LayoutIds.EMPLOYEE_ACTIVATION) {

    private val binding by viewBinding { FragmentEmployeeActivationBinding.bind(requireView()) }
    private val deeplinkHandler: DeepLinkRouter by inject(deepLinkQualifier())
    private val viewModel: DestinationViewModel by viewModel()

    private var tabMediator: TabLayoutMediator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called in onAttach so it runs before onViewCreated, where the lazily resolved viewModel
        // is first read.
        ActivationInjector.inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the binding to viewLifecycleOwner rather than the fragment stops its observation
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootEmployeeActivation, binding.toolbarContainer)

        registerResultListener()
        setupTabs()

        observeBody(viewModel.destinations, ::onNavigate)
        // Back does not navigate here; viewModel.onBackClick is expected to answer with a
        // Destination that arrives in onNavigate.
        setBackPressedHandler { viewModel.onBackClick() }
    }

    override fun onDestroyView() {
        // Detaching before super drops the mediator's hold on this view's pager and tab layout;
        // setupTabs builds a new one for the next view.
        tabMediator?.detach()
        super.onDestroyView()
    }

    private fun setupTabs() = with(binding) {
        // Pages belong to childFragmentManager and follow the view lifecycle, so they are torn
        // down with this view.
        viewPager.adapter = TabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        viewPager.invalidate()
        // The configure callback is empty, so tabs get no text from it; attach must come first
        // because it creates the tabs that getTabAt reads below.
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { _, _ -> }
            .also { it.attach() }
        // Only positions 0 and 1 get the custom tab layout; getTabAt returns null for a missing
        // position and that block is skipped.
        tabLayout.getTabAt(0)?.apply {
            setCustomView(LayoutIds.TAB_ITEM)
            customView?.findViewById<MaterialTextView>(IdRes.TAB_TITLE)?.text =
                getString(StringIds.TAB_TITLE_FIRST)
            customView?.findViewById<ImageView>(IdRes.TAB_ICON)?.setImageResource(DrawableIds.ICON_FIRST)
        }
        tabLayout.getTabAt(1)?.apply {
            setCustomView(LayoutIds.TAB_ITEM)
            customView?.findViewById<MaterialTextView>(IdRes.TAB_TITLE)?.text =
                getString(StringIds.TAB_TITLE_SECOND)
            customView?.findViewById<ImageView>(IdRes.TAB_ICON)?.setImageResource(DrawableIds.ICON_SECOND)
        }
    }

    private fun registerResultListener() {
        // Bound to viewLifecycleOwner, so the listener is removed with the view and registered
        // again on each onViewCreated.
        childFragmentManager.setFragmentResultListener(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            viewLifecycleOwner
        ) { _, bundle ->
            (bundle.get("KEY_NAVIGATION_FRAGMENT_RESULT") as? Destination)?.let(viewModel::navigate)
        }
    }

    private fun onNavigate(destination: Destination) {
        when (destination) {
            Destination.Back -> findNavController().navigateUp()

            Destination.Close -> {
                // Inclusive pop removes everything up to and including the activation root; it
                // returns false when that destination is not on the back stack, and then a single
                // navigateUp is done instead.
                if (!findNavController()
                        .popBackStack(IdRes.ACTIVATION_ROOT, true)
                ) {
                    findNavController().navigateUp()
                }
            }

            // With no activity attached, Home does nothing.
            Destination.Home -> activity?.let(IntentNavigator::openAppSettings)
            is Destination.Link -> deeplinkHandler.openDeepLink(activity, destination.url)
        }
    }
}
