package de.braletix.app.purchase.detail

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.purchase.R
import de.braletix.app.purchase.databinding.FragmentPurchaseDetailBinding
import de.braletix.app.purchase.loadPurchaseModules
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.handleBackPress
import de.braletix.app.style.extension.trackScreen
import de.braletix.app.style.extension.viewBinding
import externalnav.ExternalNavigator
import externalnav.externalNavigatorQualifier
import observation.observeEvents
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import purchaseitems.PurchaseItemAdapter
import purchaseitems.PurchaseItemDecoration
import toolbar.setupToolbar
import ui.scroll.RecyclerDividerScrollListener

class PurchaseDetailFragment : Fragment(R.layout.fragment_purchase_detail) {

    private val viewModel: PurchaseDetailFragmentArgs by navArgs()

    private val binding by viewBinding {
        FragmentPurchaseDetailBinding.bind(requireView())
    }

    private val tracker: ExternalNavigator by inject(externalNavigatorQualifier())

    /**
     * The lambda runs on first access, so purchaseId is read from the arguments only then, not at
     * construction.
     */
    private val purchaseViewModel: PurchaseDetailViewModel by inject {
        parametersOf(viewModel.purchaseId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Modules are loaded here, before purchaseViewModel is first resolved in onViewCreated, so
        // its definition exists by then.
        loadPurchaseModules()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First access to purchaseViewModel, which resolves it with the purchase id.
        binding.setViewModel(purchaseViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupToolbar(
            fragment = this,
            rootView = binding.rootPurchaseDetail,
            appBar = binding.toolbarContainer,
            title = R.string.purchase_detail_title,
        )

        setupRecyclerView()

        observeEvents(
            owner = this,
            liveData = purchaseViewModel.navigation,
            observer = ::onNavigate,
        )

        handleBackPress(
            lifecycleOwner = this,
            onBackPressed = { purchaseViewModel.onBack() },
        )
    }

    override fun onResume() {
        super.onResume()
        trackScreen(this, "purchase_detail")
        purchaseViewModel.onScreenResumed()
    }

    private fun onNavigate(navigation: PurchaseDetailNavigation) {
        when (navigation) {
            PurchaseDetailNavigation.Back -> {
                findNavController().navigateUp()
            }

            is PurchaseDetailNavigation.OpenExternal -> {
                // Opened through the external navigator, not the nav controller, with the target
                // from the event.
                tracker.open(n(), navigation.target)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = PurchaseItemAdapter()
            // If the divider drawable is null, no decoration is added and the list still shows.
            ContextCompat.getDrawable(context, StyleR.drawable.divider)?.let {
                addItemDecoration(PurchaseItemDecoration(it))
            }
            // Lets the toolbar container follow the list's scrolling.
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }
    }

    /**
     * Home goes through purchaseViewModel.onBack() like the back press; true marks it handled,
     * others return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            purchaseViewModel.onBack()
            true
        }

        else -> false
    }
}
