/*
 * Shows one purchase's details through a data-bound layout whose view model Koin creates with the
 * purchase id from the navigation arguments. AppModules.init runs in onAttach, before
 * onViewCreated first reads the lazily injected router and view model. The view model's events
 * flow into onNavigate, which either closes the screen or opens a deep link. The toolbar's home
 * item and the back press both go to the view model's onRetryClick, so navigation happens only
 * once the view model emits an event.
 */
package de.braletix.app.purchase.ui.detail

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentPurchaseDetailBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.attachment.ui.AttachmentAdapter
import app.attachment.ui.DividerItemDecoration
import di.CatchViewDrawables
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.navigation2.PurchaseDetailFragmentArgs
import app.navigation2.DeepLink
import app.navigation2.PurchaseDetailViewModel
import app.di19.AppModules
import purchaseui.R
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle

class PurchaseDetailFragment : Fragment(R.layout.fragment_purchase_detail) {

    private val args: PurchaseDetailFragmentArgs by navArgs()
    /**
     * Binds lazily via requireView(), so it may only be read from onViewCreated on.
     */
    private val binding by viewBinding { FragmentPurchaseDetailBinding.bind(requireView()) }

    private val deepLinkRouter: DeepLinkRouter
            by inject(AppModule.getDeepLinkRouterKey())

    /**
     * Created on first access with the purchase id as a Koin parameter; that access comes after
     * AppModules.init in onAttach.
     */
    private val detailActions: PurchaseDetailViewModel by inject { parametersOf(args.purchaseId) }

    //region Observers
    private fun onNavigate(navigation: DeepLink) {
        // Empty pops this screen via navigateUp; a Link is handed to the deep link router together
        // with the hosting activity.
        when (navigation) {
            DeepLink.Empty -> findNavController().navigateUp()
            is DeepLink.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)
        }
    }
    //endregion

    private fun setupRecycler() {
        binding.recyclerView.apply {
            adapter = AttachmentAdapter()
            // If the divider drawable cannot be resolved, the list simply has no divider
            // decoration.
            ContextCompat.getDrawable(context, CatchViewDrawables.divider)?.let { divider ->
                addItemDecoration(DividerItemDecoration(divider))
            }
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppModules.init()
        // Needed so that the toolbar's home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    //region Fragment Lifecycle
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true so the home click counts as handled; it goes through the same view
            // model call as the back press.
            android.R.id.home -> detailActions.onRetryClick().let { true }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another view.
        trackScreenView("purchase_detail")
        detailActions.trackView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(detailActions)
        // Bound expressions then follow the view's lifecycle, not the fragment's, which can
        // outlive its view.
        binding.setLifecycleOwner(viewLifecycleOwner)

        applyStatusBarStyle(binding.rootPurchaseDetail, binding.toolbarContainer)

        setupRecycler()

        observeBody(detailActions.events, ::onNavigate)
        setBackPressedHandler { detailActions.onRetryClick() }
    }
    //endregion
}
