/*
 * Shows an in-store section map whose view model is built from the screen's navigation arguments.
 * In onViewCreated the fragment observes four view-model streams: map HTML for the map view, floor
 * setups, navigation targets and dialog visibility. The map view reports its floors back through
 * FloorListener, and the fragment passes them to the floor button. Toolbar home and back presses
 * both call closeNavigation, and the fragment navigates up when the view model emits Close.
 */
package de.braletix.app.instore.ui.sectionmap

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.instore.databinding.FragmentInstoreSectionMapBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.map.model.MapSetup
import de.braletix.app.style.ui.map.StoreMapView
import app.deeplink3.DeepLinkRouter
import app.instore.sectionmap.InstoreSectionMapFragmentArgs
import app.instore.sectionmap.InstoreSectionMapViewModel
import app.instore.sectionmap.NavigationTarget
import app.deeplink3.AppModule.deepLinkQualifier
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import app.modules.InstoreSectionMapIds
import app.modules.InstoreSectionMapLayout
import app.modules.InstoreSectionMapMenu
import instore.InstoreSectionMapStrings
import app.modules.start
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import app.ui.extensions.applyStatusBarStyle

class InstoreSectionMapFragment : Fragment(InstoreSectionMapLayout.layout),
    StoreMapView.FloorListener {

    /**
     * navArgs is declared below but read lazily, so the arguments only need to exist when the view
     * model is first used.
     */
    private val viewModel: InstoreSectionMapViewModel by viewModel {
        parametersOf(navArgs.sectionMapData)
    }

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkQualifier())
    private val navArgs: InstoreSectionMapFragmentArgs by navArgs()
    /**
     * The binding wraps requireView(), so it can only be read while the fragment has a view, from
     * onViewCreated until onDestroyView.
     */
    private val binding: FragmentInstoreSectionMapBinding by viewBinding {
        FragmentInstoreSectionMapBinding.bind(requireView())
    }

    /**
     * Enabling the options menu here makes the framework call onCreateOptionsMenu and
     * onOptionsItemSelected for this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        start()
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen is tracked again.
        trackScreenView("instore_section")
        viewModel.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(InstoreSectionMapMenu.menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Using the view's lifecycle owner stops layout bindings from updating after the view is
        // destroyed, even if the fragment itself survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.mapView.floorListener = this
        ProgressDialogFragment.register(childFragmentManager, viewModel)

        applyStatusBarStyle(binding.rootInstoreSectionMap, binding.toolbarContainer)
        observeBody(viewModel.mapContent, ::applyStoreMap)
        observeBody(viewModel.floorSelection, ::applyMapSetup)
        observeBody(viewModel.navigation, ::handleNavigation)
        // Interactions from the view model show or hide a ProgressDialogFragment in the child
        // fragment manager under a fixed tag.
        observeBody(
            viewModel.interactions,
            DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, "TAG_HELP_DIALOG")
        )

        setBackPressedHandler {
            viewModel.closeNavigation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener keeps the map view from calling back into a fragment whose binding
        // is gone.
        binding.mapView.floorListener = null
    }

    private fun applyMapSetup(mapSetup: MapSetup) {
        binding.mapView.mapSetup = mapSetup
    }

    private fun handleNavigation(navigation: NavigationTarget) {
        when (navigation) {
            // Links go to the deep-link router with the hosting activity.
            NavigationTarget.Close -> findNavController().navigateUp()
            is NavigationTarget.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)
        }
    }

    private fun applyStoreMap(html: String) {
        binding.mapView.loadMapHtml(html)
    }

    /**
     * Returning true marks the item as handled. False leaves it to other menu handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.closeNavigation()
                true
            }
            InstoreSectionMapIds.storeInfo -> {
                viewModel.showStoreInfo()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Floors reported by the map view become the choices offered by the floor button.
     */
    override fun onFloorsLoaded(floors: List<Int>) {
        binding.fab.setFloors(floors)
    }
}
