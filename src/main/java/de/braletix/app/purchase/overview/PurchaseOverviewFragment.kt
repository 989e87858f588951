/*
 * Shows the purchase overview screen: it binds the layout to PurchaseOverviewViewModel, sets up
 * the toolbar and the list, and turns the view model's navigation events into either a back-stack
 * pop or a deep link opened through the injected navigator. The toolbar home button, the system
 * back press and the list all report to the view model instead of navigating themselves, and only
 * onNavigate acts on the result. The binding is built from requireView(), so it can only be used
 * from onViewCreated onward.
 */
package de.braletix.app.purchase.overview

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.di19.AppModules as PurchaseModule
import de.braletix.app.purchase.R
import de.braletix.app.purchase.databinding.FragmentPurchaseOverviewBinding
import de.braletix.app.style.extension.handleBackPress
import de.braletix.app.style.extension.trackScreen
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule as NavigationQualifiers
import app.deeplink3.DeepLinkRouter as Navigator
import app.extensions.observeBody as observe
import app.purchase4.PurchaseNavigationEvent as PurchaseOverviewNavigation
import app.purchase4.PurchaseOverviewViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.gallery.list.ItemAdapter as PurchaseListAdapter
import app.gallery.list.ItemSpacingDecoration as PurchaseListItemDecoration
import ui.scroll.ItemVisibilityScrollListener as ScrollTracker
import ui.scroll.RecyclerDividerScrollListener
import toolbar.setupToolbar

class PurchaseOverviewFragment : Fragment(R.layout.fragment_purchase_overview) {
    /**
     * Built lazily from requireView(), so reading it before the view exists throws.
     */
    private val binding by viewBinding { FragmentPurchaseOverviewBinding.bind(requireView()) }

    /**
     * Evaluated once per fragment and passed to inject, so the navigator resolved below is the one
     * registered under this qualifier.
     */
    private val qualifier = NavigationQualifiers.deepLinkQualifier()

    private val navigator: Navigator by inject(qualifier)

    private val viewModel: PurchaseOverviewViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needed for onOptionsItemSelected to receive the toolbar home item.
        setHasOptionsMenu(true)
        // Runs on every attach, which comes before the view model is first read in onViewCreated.
        PurchaseModule.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setViewModel(this@PurchaseOverviewFragment.viewModel)
            // Layout expressions follow the view's lifecycle, not the fragment's, so they stop
            // updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner

            setupToolbar(
                root = rootPurchases,
                toolbar = toolbarContainer,
                titleRes = R.string.purchase_overview_title
            )

            setupRecyclerView()
        }

        observe(viewModel.navigation, ::onNavigate)

        // Back press calls the same onCloseClick as the toolbar home button.
        handleBackPress(this) { viewModel.onCloseClick() }
    }

    private fun onNavigate(navigation: PurchaseOverviewNavigation) {
        when (navigation) {
            PurchaseOverviewNavigation.CloseScreen ->
                findNavController().popBackStack()

            is PurchaseOverviewNavigation.Link -> {
                // Passes the hosting activity and the event's url to the navigator.
                navigator.openDeepLink(activity, navigation.url)
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.purchasesRecyclerView) {
            adapter = PurchaseListAdapter()
            addItemDecoration(PurchaseListItemDecoration())
            // The toolbar container is handed to the divider listener, which reacts to the list's
            // scrolling.
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
            with(ScrollTracker) {
                // Each position the tracker reports is forwarded unchanged to onItemClick.
                attachTo { position ->
                    viewModel.onItemClick(position)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen is tracked again.
        trackScreen(this, "purchase_overview")
        viewModel.trackScreenView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when {
            // Home consumes the event by returning true; any other item returns false so other
            // handlers can take it.
            item.itemId == android.R.id.home -> {
                viewModel.onCloseClick()
                true
            }
            else -> false
        }
}
