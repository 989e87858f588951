/*
 * Shows a store map whose content and navigation are driven by the view model. In onViewCreated it
 * binds the view model to the layout and subscribes to three streams: HTML is loaded into the map
 * view, the map setup is assigned to it, and navigation events either go back or open a link
 * through the injected router. While resumed, the fragment is the map's floor listener, so floors
 * the map reports fill the floor button. Back press and the toolbar home item both call
 * viewModel.onGotItClick instead of navigating directly.
 */
package de.braletix.app.instore.ui.pelneno

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.instore.databinding.FragmentPelneNoBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.map.model.MapSetup
import de.braletix.app.style.ui.map.StoreMapView
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import pelneno.MapNavigation
import pelneno.PelneNoViewModel
import instore.InstoreLayouts
import app.modules.AppModule as InstoreModule
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.extensions.applyStatusBarStyle

/** In-Store map section: shows the store map and its floor selector. */
class PelneNoFragment :
    Fragment(InstoreLayouts.fragmentPelneNo),
    StoreMapView.FloorListener {

    private val binding by viewBinding { FragmentPelneNoBinding.bind(requireView()) }
    private val viewModel: PelneNoViewModel by viewModel()

    /** Opens the links chosen on the map. */
    private val navigator: DeepLinkRouter by inject(qualifier = AppModule.deepLinkRouterKey)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs on every attach, before onViewCreated first reads the viewModel and navigator,
        // which Koin resolves lazily.
        InstoreModule.start()

        // Without this, onOptionsItemSelected would not receive the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives layout expressions that read the view model a lifecycle tied to the view, not the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        applyStatusBarStyle(binding.rootPelneNo, binding.toolbarContainer)

        with(viewModel) {
            observeBody(html, ::onStoreMapChanged)
            observeBody(floorState, ::onMapSetupChanged)
            observeBody(navigation, ::onNavigate)
        }

        setBackPressedHandler {
            viewModel.onGotItClick()
        }
    }

    override fun onResume() {
        super.onResume()

        trackScreenView("instore_map")

        // Set here and cleared in onPause, so floor callbacks reach the fragment only while it is
        // resumed.
        binding.mapView.floorListener = this
    }

    override fun onPause() {
        super.onPause()

        binding.mapView.floorListener = null
    }

    override fun onFloorsLoaded(floors: List<Int>) {
        binding.fab.setFloors(floors)
        // Forces the button to redraw with the new floor list.
        binding.fab.invalidate()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            viewModel.onGotItClick()
            true
        }
        else -> {
            // Returning false leaves other menu items to other handlers.
            false
        }
    }

    private fun onMapSetupChanged(mapSetup: MapSetup) {
        binding.mapView.mapSetup = mapSetup
    }

    private fun onNavigate(navigation: MapNavigation) {
        when (navigation) {
            // Dismiss pops one level off the navigation back stack, and Link hands its URL to the
            // router.
            MapNavigation.Dismiss -> findNavController().navigateUp()
            is MapNavigation.Link -> navigator.openDeepLink(activity, navigation.url)
        }
    }

    private fun onStoreMapChanged(storeMap: String) {
        binding.mapView.loadMapHtml(storeMap)
    }
}
