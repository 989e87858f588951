/*
 * Runs an in-store advisor screen that shows a store map next to a list of shopping list items,
 * backed by an InstoreAdvisorViewModel built from the product id in the navigation arguments. In
 * onViewCreated the fragment subscribes to the view model's map HTML, map setup, navigation
 * events, highlight position and progress state, and applies each one to the views. User actions
 * go the other way: menu clicks, back presses and resume go to the view model, and on phones so
 * does the list position where scrolling comes to rest. The map reports its floors back through
 * the FloorListener callback, which fills the floor selector. On non-tablet screens the list also
 * snaps to items, and the scroll listener is only registered between onStart and onStop.
 */
package de.braletix.app.instore.ui.instoreadvisor

import app.product.list.ShoppingListAdapter
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import de.braletix.app.instore.databinding.FragmentInstoreAdvisorBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.map.model.MapSetup
import de.braletix.app.style.ui.map.StoreMapView
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.dialog.DialogVisibilityController
import app.display.ScreenType
import app.modules.AppModule
import app.modules.ErrorResources
import app.modules.InstoreSectionMapIds
import app.modules.InstoreSectionMapLayout
import app.modules.InstoreSectionMapMenu
import app.extensions.observeBody as observe
import instore2.AdvisorEvent as InstoreAdvisorNavigation
import instore2.InstoreAdvisorFragmentArgs
import instore2.InstoreAdvisorViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import app.di15.screenTypeQualifier
import app.ui.extensions.applyStatusBarStyle
import java.util.concurrent.atomic.AtomicInteger

class InstoreAdvisorFragment : Fragment(InstoreSectionMapLayout.fragment_instore_advisor), StoreMapView.FloorListener {
    private val adapter = ShoppingListAdapter()
    private val args by navArgs<InstoreAdvisorFragmentArgs>()
    private val binding: FragmentInstoreAdvisorBinding by viewBinding { FragmentInstoreAdvisorBinding.bind(requireView()) }
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())
    private val screenType: ScreenType by inject(screenTypeQualifier)

    // Reports the first visible item to the view model once scrolling has come to rest
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Starts at -1 so the first valid resting position is always reported. getAndSet stores
        // the new value and returns the old one in a single step, so a position is reported only
        // when it differs from the last one. For example, resting on 3 after 3 sends nothing,
        // while resting on 5 next sends 5.
        private val lastScrolledPosition = AtomicInteger(-1)

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstVisiblePosition = getFirstVisiblePosition()
                // -1 means there is no layout manager, the layout manager is not linear, or no
                // item is visible, so nothing is reported.
                if (firstVisiblePosition != -1) {
                    if (firstVisiblePosition != lastScrolledPosition.getAndSet(firstVisiblePosition)) {
                        advisorViewModel.onPositionChanged(firstVisiblePosition)
                    }
                }
            }
        }
    }

    private val snapHelper = LinearSnapHelper()

    /**
     * The view model is created lazily on first access, and that is when args.productId is read
     * and passed as its constructor parameter.
     */
    private val advisorViewModel: InstoreAdvisorViewModel by viewModel {
        parametersOf(args.productId)
    }

    /**
     * Returns -1 when the list has no layout manager or when that layout manager is not a
     * LinearLayoutManager.
     */
    private fun getFirstVisiblePosition(): Int =
        binding.recyclerView.layoutManager?.let {
            (it as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        } ?: -1

    /**
     * Returns true only for the two items it handles, so any other item id is left for other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> advisorViewModel.onBackPressed()
            InstoreSectionMapIds.menu_item_open_store_selection -> advisorViewModel.onOpenStoreSelection()
            else -> return false
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated, so the map no longer calls back into this
        // fragment once its view is gone.
        binding.storeMap.floorListener = null
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("instore_advisor")
        advisorViewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The listener is only used on phones, the same condition under which setupRecyclerView
        // attaches the snap helper. Removing it in onStop keeps it from being added a second time
        // each time the fragment restarts.
        if (!screenType.isTablet) {
            binding.recyclerView.addOnScrollListener(scrollListener)
        }
    }

    override fun onStop() {
        if (!screenType.isTablet) {
            binding.recyclerView.removeOnScrollListener(scrollListener)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.advisor = advisorViewModel
        // Lets the data-bound views follow LiveData for as long as the view lifecycle lasts.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.storeMap.floorListener = this
        ProgressDialogFragment.register(childFragmentManager, advisorViewModel)
        applyStatusBarStyle(binding.rootInstoreAdvisor, binding.toolbarContainer, false)
        setupRecyclerView()

        advisorViewModel.apply {
            observe(distinctStoreMap) { onStoreMapChanged(it) }
            observe(mapStateLive) { onMapSetupChanged(it) }
            observe(navigationEventsLive) { onNavigate(it) }
            observe(scrollPositionLive) { onHighlightPositionChanged(it) }
            // The DialogVisibilityController shows or hides the progress dialog under this tag,
            // based on the state the view model emits.
            observe(stateLiveData, DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, "TAG_HELP_DIALOG"))
        }

        // The system back button goes through the view model, just like the toolbar home item, and
        // any resulting navigation comes back through onNavigate.
        setBackPressedHandler { advisorViewModel.onBackPressed() }
    }

    /**
     * Marks the item as selected in the adapter and moves the list to it at once, without a smooth
     * scroll.
     */
    private fun onHighlightPositionChanged(position: Int) {
        adapter.selectItem(position)
        binding.recyclerView.scrollToPosition(position)
    }

    override fun onFloorsLoaded(floors: List<Int>) {
        binding.floorSelector.setFloors(floors)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppModule.start()
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(InstoreSectionMapMenu.advisor_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun onMapSetupChanged(mapSetup: MapSetup) {
        binding.storeMap.mapSetup = mapSetup
    }

    /**
     * Empty pops this screen via navigateUp. Link passes its url to the deep link router together
     * with the current activity. Any other event is ignored.
     */
    private fun onNavigate(event: InstoreAdvisorNavigation) {
        when (event) {
            InstoreAdvisorNavigation.Empty -> findNavController().navigateUp()
            is InstoreAdvisorNavigation.Link -> deepLinkRouter.openDeepLink(activity, event.url)
            else -> Unit
        }
    }

    private fun onStoreMapChanged(storeMap: String) {
        binding.storeMap.loadMapHtml(storeMap)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        // Snapping is limited to phones, so a settled scroll always lands on one item, which is
        // the position the scroll listener then reports.
        if (!screenType.isTablet) {
            snapHelper.attachToRecyclerView(binding.recyclerView)
        }
    }
}
