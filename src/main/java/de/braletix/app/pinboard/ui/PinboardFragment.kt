/*
 * Shows one pinboard, chosen by the pinboardId navigation argument, as a two-column staggered grid
 * bound to a PinboardViewModel. The view model drives the screen through observed streams. Error
 * messages become the action bar title, action events control a bottom sheet menu, and navigation
 * events open a deep link or go up. The toolbar home button and the back press both call
 * onBrowseClick, and every resume refreshes the pinboard and records a screen view.
 */
package de.braletix.app.pinboard.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ui.bottomsheet.menu.BottomSheetMenuFragment
import de.braletix.app.pinboard.R
import de.braletix.app.pinboard.databinding.FragmentPinboardBinding
import di.module.init
import app.pinboard3.NavigationTarget
import app.pinboard3.PinboardFragmentArgs
import app.pinboard3.PinboardViewModel
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.getDeepLinkRouterKey
import app.dialog.DialogVisibilityController
import app.ui.extensions.applyStatusBarStyle
import app.ui.extensions.addScrollStopListener as observeVisibleItems
import app.list3.ItemAdapter
import app.list3.SpacingDecoration
import app.extensions.observeBody
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.scroll.RecyclerDividerScrollListener
import di.StringIds

class PinboardFragment : Fragment(R.layout.fragment_pinboard) {

    private val args: PinboardFragmentArgs by navArgs()

    private val binding by viewBinding { FragmentPinboardBinding.bind(requireView()) }

    /**
     * Looked up in Koin under the router key on first use; the synchronized lazy makes concurrent
     * first accesses share a single lookup.
     */
    private val navigator: DeepLinkRouter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) { getKoin().get<DeepLinkRouter>(getDeepLinkRouterKey()) }

    /**
     * The pinboardId argument is passed as a Koin parameter, so the view model is created for that
     * specific pinboard.
     */
    private val viewModel by viewModel<PinboardViewModel> {
        parametersOf(args.pinboardId)
    }

    private fun onTitleChanged(title: String) {
        (activity as AppCompatActivity).supportActionBar?.setTitle(title)
    }

    private fun onNavigate(target: NavigationTarget) {
        when (target) {
            is NavigationTarget.Link -> navigator.openDeepLink(activity, target.url)
            // An Empty target pops this screen; any other target not matched above is ignored.
            NavigationTarget.Empty -> findNavController().navigateUp()
            else -> Unit
        }
    }

    /**
     * Consumes only the toolbar home button, routing it to the same browse handler as the back
     * press; other items return false so they can be handled elsewhere.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            viewModel.onBrowseClick()
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        init()
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and touches viewModel, which forces the lazy view model, and
        // with it the navigation args, to be created at this point.
        BottomSheetMenuFragment.show(childFragmentManager, viewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("pinboard")
        // Reloads the pinboard every time the fragment comes back to the foreground, not only on
        // first display.
        viewModel.refreshPinboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootPinboard, binding.toolbarContainer)

        with(binding.recyclerView) {
            // Two columns scrolling vertically, with items of unequal height staggered and
            // separated by the pinboard_grid_spacing dimension.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = ItemAdapter()
            val gridSpacing = context.resources.getDimensionPixelSize(R.dimen.pinboard_grid_spacing)
            addItemDecoration(SpacingDecoration(gridSpacing))
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
            // When scrolling stops, the first and last visible positions are reported to the view
            // model for view tracking.
            observeVisibleItems { (first, last) -> viewModel.trackItemsViewed(first, last) }
        }

        // Each value from errorMessage is shown as the action bar title.
        observeBody(viewModel.errorMessage, ::onTitleChanged)
        // Action events go to a DialogVisibilityController for the BottomSheetMenuFragment class
        // under that tag in the child fragment manager.
        observeBody(
            viewModel.actions,
            DialogVisibilityController(BottomSheetMenuFragment::class, childFragmentManager, "TAG_BOTTOM_SHEET_MENU")
        )
        observeBody(viewModel.navigationEvents, ::onNavigate)
        setBackPressedHandler { viewModel.onBrowseClick() }
    }

    companion object
}
