/*
 * Shows the details screen for one store, with a data-bound layout backed by a view model created
 * for the storeId navigation argument. The view model emits navigation events, which onNavigate
 * turns into actions: address, URL and phone events open deep links through the router, and
 * Details pops this screen. The toolbar home item and the back press both call onDetailsClick, so
 * the view model decides how to leave the screen. Koin modules are registered in onAttach, before
 * the lazily injected router and view model are first read.
 */
package de.braletix.app.storesearch.ui.store

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.storesearch.R
import de.braletix.app.storesearch.databinding.FragmentStoreBinding
import de.braletix.app.storesearch.injectStoreSearchModules
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.scroll.NestedScrollDividerListener
import ui.scroll.addOnScrollChangedListener
import storelist.ItemListAdapter
import store2.StoreViewModel
import store2.ViewEvent as StoreNavigation
import app.ui.extensions.applyStatusBarStyle

class StoreFragment : Fragment(R.layout.fragment_store) {

    private val args by navArgs<StoreFragmentArgs>()
    private val binding by viewBinding { FragmentStoreBinding.bind(requireView()) }
    private val deepLinkRouter: DeepLinkRouter by inject(AppModule.getDeepLinkRouterKey())
    /**
     * The view model receives args.storeId as its parameter, so each instance belongs to the store
     * passed in the navigation arguments.
     */
    private val storeViewModel: StoreViewModel by viewModel { parametersOf(args.storeId) }

    /**
     * Address events become a map link built from the address, and Route events become a phone
     * link built from the event's number.
     */
    private fun onNavigate(navigation: StoreNavigation) {
        when (navigation) {
            is StoreNavigation.Address -> deepLinkRouter.openDeepLink(activity, DeepLinks.mapAddressLink(navigation.address))
            is StoreNavigation.Url -> deepLinkRouter.openDeepLink(activity, navigation.link)
            is StoreNavigation.Route -> deepLinkRouter.openDeepLink(activity, DeepLinks.phoneLink(navigation.number))
            // Details leaves this screen by navigating up the navigation stack.
            StoreNavigation.Details -> findNavController().navigateUp()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Makes sure the feature's dependencies are registered before they are injected.
        injectStoreSearchModules()
        // Without this opt-in, onOptionsItemSelected would not receive the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is handled here; returning false for other items lets other handlers
        // receive them.
        if (item.itemId == android.R.id.home) {
            storeViewModel.onDetailsClick()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = storeViewModel
        // With the view lifecycle set as owner, LiveData in the layout updates while the view
        // exists and stops when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        applyStatusBarStyle(binding.rootMyStore, binding.toolbarContainer)

        binding.scrollContainer.apply {
            // The divider listener is registered with viewLifecycleOwner, tying it to this view's
            // lifecycle.
            addOnScrollChangedListener(
                viewLifecycleOwner,
                NestedScrollDividerListener(binding.toolbarContainer, this)
            )
        }

        observeBody(storeViewModel.eventsLive, ::onNavigate)

        binding.listView.adapter = ItemListAdapter()

        setBackPressedHandler { storeViewModel.onDetailsClick() }
    }

    override fun onResume() {
        super.onResume()
        // Both tracking calls run on every resume, so returning to this screen records another
        // view.
        trackScreenView("store")
        storeViewModel.trackScreen()
    }
}
