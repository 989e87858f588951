/*
 * Shows an in-store map screen. The view model is built from the navigation arguments. Its
 * observed streams (map HTML, the mapped product, the map setup, navigation events and dialog
 * interactions) are pushed into the map view and the data binding. User actions from the toolbar
 * home button, the shopping list item and the back press become view-model calls. The map view
 * reports loaded floors back through the floor listener, which this fragment registers in
 * onViewCreated and clears in onDestroyView.
 */
package de.braletix.app.instore.ui.locator

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.instore.databinding.FragmentMineVikBinding
import product.ProductItemModel
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.map.model.MapSetup
import de.braletix.app.style.ui.map.StoreMapView
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.dialog.DialogVisibilityController
import instore.R
import app.modules.start
import minevik.LocatorEvent
import minevik.MineVikViewModel
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import app.ui.extensions.applyStatusBarStyle

class MineVikFragment : Fragment(R.layout.fragment_instore_locator), StoreMapView.FloorListener {

    private val args by navArgs<MineVikFragmentArgs>()
    /**
     * The binding wraps requireView(), so reading it before the fragment has a view throws.
     */
    private val binding by viewBinding { FragmentMineVikBinding.bind(requireView()) }
    private val navigator: DeepLinkRouter by inject(deepLinkRouterQualifier())
    /**
     * Koin passes args.params to the view model as its creation parameter; the navigation
     * arguments are read only when the view model is first requested.
     */
    private val viewModel: MineVikViewModel by viewModel { parametersOf(args.params) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        start()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.instore_locator, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Handled items return true to consume the click; run discards the Unit result of the
     * view-model call. Other ids return false and are left to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> viewModel.onDismissClick().run { true }
        R.id.shopping_list -> viewModel.onSheetRequested().run { true }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the lifecycle owner ties the binding's observed expressions to the view's
        // lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val mapView = binding.mapView
        mapView.floorListener = this

        ProgressDialogFragment.Launcher.register(childFragmentManager, viewModel)

        applyStatusBarStyle(binding.rootMineVik, binding.toolbarContainer)

        observeBody(viewModel.htmlContent, ::onStoreMapChanged)
        observeBody(viewModel.mappedProduct, ::onProductChanged)

        observeBody(viewModel.floorSheet, ::onMapSetupChanged)
        observeBody(viewModel.navigationEvents, ::onNavigate)
        // Interaction events drive a DialogVisibilityController for ProgressDialogFragment under
        // the given tag in the child fragment manager.
        observeBody(
            viewModel.interactions,
            DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, "TAG_HELP_DIALOG")
        )
        // The back press takes the same path as the home button, so a resulting Dismiss event ends
        // in navigateUp.
        setBackPressedHandler { viewModel.onDismissClick() }
    }

    private fun onMapSetupChanged(mapSetup: MapSetup) {
        binding.mapView.mapSetup = mapSetup
    }

    override fun onFloorsLoaded(floors: List<Int>) {
        binding.fab.setFloors(floors)
    }

    private fun onNavigate(navigation: LocatorEvent) {
        // Dismiss pops the navigation stack. Link passes its url, with the hosting activity, to
        // the deep-link router.
        when (navigation) {
            LocatorEvent.Dismiss -> findNavController().navigateUp()
            is LocatorEvent.Link -> navigator.openDeepLink(activity, navigation.url)
        }
    }

    private fun onProductChanged(product: ProductItemModel) {
        binding.storeItem = product
    }

    private fun onStoreMapChanged(storeMap: String) {
        binding.mapView.loadMapHtml(storeMap)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("instore_locator")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener drops the map view's reference to this fragment once the view is
        // gone.
        binding.mapView.floorListener = null
    }

    private companion object
}
