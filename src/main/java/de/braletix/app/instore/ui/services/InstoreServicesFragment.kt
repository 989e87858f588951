/*
 * Shows a store's services in a list and turns the view model's navigation events into screen
 * changes. The store ID comes from the navigation arguments and is handed to the view model when
 * it is created. The layout binding gets that view model and the view's lifecycle, so bound data
 * follows the view. Back presses and the toolbar home button both go through the view model's
 * openStoreMap rather than popping the screen here. onNavigate then either goes up, opens a
 * section map, or hands a URL to the deep link router.
 */
package de.braletix.app.instore.ui.services

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.extensions.observeBody
import de.braletix.app.instore.R
import de.braletix.app.instore.databinding.FragmentInstoreServicesBinding
import app.instore.services.InstoreServicesFragmentArgs
import app.instore.services.InstoreServicesFragmentDirections
import app.instore.services.InstoreServicesNavigation
import app.instore.services.InstoreServicesViewModel
import app.instore.services.ServicesAdapter
import app.modules.start
import navigation.defaultNavOptions
import navigation.navigateSafely
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.ui.extensions.withDrawable
import app.ui.extensions.applyStatusBarStyle
import ui.scroll.RecyclerDividerScrollListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import de.braletix.app.style.R as StyleR

class InstoreServicesFragment : Fragment(R.layout.fragment_instore_services) {
    private val args: InstoreServicesFragmentArgs by navArgs()
    private val binding by viewBinding { FragmentInstoreServicesBinding.bind(requireView()) }
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())

    /**
     * The view model is created lazily on first access, with the store ID as its creation
     * parameter, so the navigation arguments must be readable by then.
     */
    private val servicesViewModel: InstoreServicesViewModel by viewModel { parametersOf(args.storeId) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        start()
        // Without this flag, onOptionsItemSelected would not receive the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = servicesViewModel
        // Using the view lifecycle rather than the fragment's own stops bound observers from
        // outliving a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootInstoreServices, binding.toolbarContainer)
        setupRecycler()
        observeBody(servicesViewModel.navigationEvents, ::onNavigate)
        // Back presses are sent to the view model instead of using the default pop.
        setBackPressedHandler { servicesViewModel.openStoreMap() }
    }

    private fun setupRecycler() {
        val recyclerView = binding.recyclerView
        val adapter = ServicesAdapter()

        recyclerView.adapter = adapter
        recyclerView.context.withDrawable(StyleR.drawable.divider, 1) { decoration ->
            recyclerView.addItemDecoration(decoration)
        }
        recyclerView.addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs in onResume, so every return to the screen is counted, not just the first
        // creation.
        trackScreenView("instore_services")
        servicesViewModel.trackStoreServicesView()
    }

    private fun onNavigate(navigation: InstoreServicesNavigation) {
        when (navigation) {
            // An Empty event just returns to the previous destination.
            InstoreServicesNavigation.Empty -> findNavController().navigateUp()
            is InstoreServicesNavigation.SectionMap -> findNavController().navigateSafely(
                InstoreServicesFragmentDirections.actionToSectionMap(
                    navigation.sectionMapData
                ),
                defaultNavOptions()
            )
            is InstoreServicesNavigation.Link -> {
                deepLinkRouter.openDeepLink(activity, navigation.url)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow acts like back and goes through the view model. Returning true marks
            // the item as handled, and false leaves other items to other handlers.
            android.R.id.home -> {
                servicesViewModel.openStoreMap()
                return true
            }
            else -> return false
        }
    }
}
