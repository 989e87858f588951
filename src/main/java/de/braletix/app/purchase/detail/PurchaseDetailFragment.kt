/*
 * Shows one purchase, chosen by the purchaseId navigation argument, through a
 * PurchaseDetailViewModel that Koin builds with that id as a parameter. The view model's events
 * are routed to onNavigate, where Empty navigates up and Link opens its url through the deep link
 * router. The items appear in a RecyclerView set up once per view. The system back press and the
 * toolbar home button both call the view model's onRetryClick, and each resume records a screen
 * view.
 */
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
import app.di19.init as loadPurchaseModules
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.handleBackPress
import de.braletix.app.style.extension.trackScreen
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter as ExternalNavigator
import app.deeplink3.AppModule.deepLinkQualifier as externalNavigatorQualifier
import app.navigation2.DeepLink as PurchaseDetailNavigation
import app.navigation2.PurchaseDetailFragmentArgs
import app.navigation2.PurchaseDetailViewModel
import observation.observeEvents
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.attachment.ui.AttachmentAdapter as PurchaseItemAdapter
import app.attachment.ui.DividerItemDecoration as PurchaseItemDecoration
import toolbar.setupToolbar
import ui.scroll.RecyclerDividerScrollListener

class PurchaseDetailFragment : Fragment(R.layout.fragment_purchase_detail) {

    private val args: PurchaseDetailFragmentArgs by navArgs()

    private val binding by viewBinding {
        FragmentPurchaseDetailBinding.bind(requireView())
    }

    private val externalNavigator: ExternalNavigator by inject(externalNavigatorQualifier())

    /**
     * Resolved lazily on first access in onViewCreated, with args.purchaseId passed as the Koin
     * parameter; the modules loaded in onAttach must already be registered by then.
     */
    private val purchaseViewModel: PurchaseDetailViewModel by inject {
        parametersOf(args.purchaseId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so that the modules exist before the view model is first read in
        // onViewCreated.
        loadPurchaseModules()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(purchaseViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupToolbar(
            fragment = this,
            rootView = binding.rootPurchaseDetail,
            appBar = binding.toolbarContainer,
            title = R.string.purchase_detail_title,
        )

        setupRecyclerView()

        // Observed with the fragment, not viewLifecycleOwner, as owner, unlike the binding above.
        observeEvents(
            owner = this,
            liveData = purchaseViewModel.events,
            observer = ::onNavigate,
        )

        handleBackPress(
            lifecycleOwner = this,
            onBackPressed = { purchaseViewModel.onRetryClick() },
        )
    }

    override fun onResume() {
        super.onResume()
        trackScreen(this, "purchase_detail")
        // Runs on every resume, so returning from an opened link records another view.
        purchaseViewModel.trackView()
    }

    private fun onNavigate(navigation: PurchaseDetailNavigation) {
        when (navigation) {
            PurchaseDetailNavigation.Empty -> {
                findNavController().navigateUp()
            }

            is PurchaseDetailNavigation.Link -> {
                externalNavigator.openDeepLink(activity, navigation.url)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = PurchaseItemAdapter()
            // getDrawable may return null; in that case only the divider decoration is skipped,
            // and the adapter and scroll listener are still added.
            ContextCompat.getDrawable(context, StyleR.drawable.divider)?.let {
                addItemDecoration(PurchaseItemDecoration(it))
            }
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }
    }

    /**
     * Home calls the same onRetryClick as the system back press; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            purchaseViewModel.onRetryClick()
            true
        }

        else -> false
    }
}
