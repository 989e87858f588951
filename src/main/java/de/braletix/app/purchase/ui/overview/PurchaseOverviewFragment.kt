/*
 * Lists purchase items and routes the user's actions through a Koin view model scoped to this
 * fragment. In onAttach, AppModules.init runs first, then onViewCreated binds the layout, sets up
 * the list and subscribes onNavigate to the view model's navigation events. CloseScreen pops the
 * screen, and Link opens a URL through the deep link router. The home item and the back press both
 * call onCloseClick, so leaving the screen depends on the view model emitting CloseScreen.
 */
package de.braletix.app.purchase.ui.overview

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import databinding.FragmentPurchaseOverviewBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.gallery.list.ItemAdapter
import app.gallery.list.ItemSpacingDecoration
import app.purchase4.PurchaseNavigationEvent
import app.purchase4.PurchaseOverviewViewModel
import app.di19.AppModules
import purchaseui.R
import ui.scroll.ItemVisibilityScrollListener
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle

class PurchaseOverviewFragment : Fragment(R.layout.fragment_purchase_overview) {

    /**
     * Binds lazily to requireView(), so it is valid only once the view exists.
     */
    private val binding by viewBinding { FragmentPurchaseOverviewBinding.bind(requireView()) }
    private val deepLinkRouter: DeepLinkRouter by inject(AppModule.getDeepLinkRouterKey())

    /**
     * Koin keeps this instance in the fragment's ViewModelStore, so it survives configuration
     * changes and its navigation events continue across them.
     */
    private val viewModel: PurchaseOverviewViewModel by viewModel()

    //region Observers
    private fun onNavigate(event: PurchaseNavigationEvent) {
        when (event) {
            PurchaseNavigationEvent.CloseScreen -> findNavController().navigateUp()
            is PurchaseNavigationEvent.Link -> deepLinkRouter.openDeepLink(activity, event.url)
        }
    }
    //endregion

    private fun setupRecycler() {
        binding.recyclerView.apply {
            // A new adapter and decoration are set on each view creation, since the recycler
            // belongs to the view, not the fragment.
            adapter = ItemAdapter()
            addItemDecoration(ItemSpacingDecoration())
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
            // attachTo is called with ItemVisibilityScrollListener in scope, and every item it
            // reports is passed on to viewModel.onItemClick.
            with(ItemVisibilityScrollListener) {
                attachTo { item -> viewModel.onItemClick(item) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        // Runs before onViewCreated first reads the lazily injected deepLinkRouter and view model.
        AppModules.init()
    }

    //region Fragment Lifecycle
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the home click and asks the view model to close, rather than navigating
            // directly.
            android.R.id.home -> viewModel.onCloseClick().let { true }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("purchase_overview")
        // Records the screen both through the shared tracking extension and through the view
        // model's own tracking, on every resume.
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)

        applyStatusBarStyle(binding.rootPurchases, binding.toolbarContainer)

        setupRecycler()

        // Each navigation event from the view model is delivered to onNavigate.
        observeBody(viewModel.navigation, ::onNavigate)
        setBackPressedHandler { viewModel.onCloseClick() }
    }
    //endregion
}
