/*
 * Lists participating stores in a searchable list whose content depends on how the screen was
 * opened. The navigation arguments are turned into a ParticipatingStoreIntention, which is handed
 * to the view model's factory. The fragment then forwards search text, close presses and screen
 * visibility to the view model. It reacts to two streams the view model exposes: navigation
 * events, which close the screen or open deep links, and reset events, which scroll the list back
 * to the top.
 */
package de.braletix.app.loyalty.ixrerel

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.extensions.observeAction
import app.extensions.observeBody
import app.list5.DividerItemDecoration
import de.braletix.app.loyalty.R
import de.braletix.app.loyalty.databinding.FragmentIxreRelBinding
import ixrerel.IxreRelFragmentArgs
import ixrerel.IxreRelViewModel
import ixrerel.NavigationEvent
import jalbenor.ParticipatingStoreAdapter
import loyalty2.ActivationInjector
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.ui.extensions.applyStatusBarStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import de.braletix.app.style.R as StyleR

internal class IxreRelFragment : Fragment(R.layout.fragment_participating_stores) {

    private val args: IxreRelFragmentArgs by navArgs()
    private val binding: FragmentIxreRelBinding by viewBinding { FragmentIxreRelBinding.bind(requireView()) }

    /**
     * The Koin delegate is lazy, so args are read and the intention is built only on first access,
     * in onViewCreated.
     */
    private val viewModel: IxreRelViewModel by viewModel { args.createIntentionParameters() }
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())

    /**
     * An explicit intention argument wins; otherwise couponId picks the intention. For example,
     * couponId "customer-card" gives StoreAll, and any other unmatched value, including null,
     * gives StoreNone.
     */
    private fun IxreRelFragmentArgs.createIntentionParameters() = parametersOf(
        when {
            intention != null -> intention
            couponId == "customer-card" -> ParticipatingStoreIntention.StoreAll
            // A null deepLinkIntention is replaced so that Coupon never receives null.
            couponId == "coupons" -> ParticipatingStoreIntention.Coupon(deepLinkIntention ?: "")
            else -> ParticipatingStoreIntention.StoreNone
        }
    )

    private fun onNavigate(event: NavigationEvent) {
        when (event) {
            NavigationEvent.Close -> {
                // Hiding the keyboard first keeps it from staying open after the search screen
                // leaves.
                hideKeyboard()
                findNavController().navigateUp()
            }
            is NavigationEvent.Link -> deepLinkRouter.openDeepLink(activity, event.url)
            // Error falls back to the fixed discover deep link instead of staying on this screen.
            NavigationEvent.Error -> deepLinkRouter.openDeepLink(activity, "obi-deeplink://discover")
        }
    }

    private fun onScrollToTop() = binding.recyclerView.smoothScrollToPosition(0)

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // checkNotNull throws IllegalStateException with this message if the divider drawable
            // cannot be loaded.
            val divider = checkNotNull(
                ContextCompat.getDrawable(
                    binding.recyclerView.context,
                    StyleR.drawable.decorator_vertical_line
                )
            ) { "Can not set separator without drawable" }
            addItemDecoration(
                DividerItemDecoration(
                    drawable = divider,
                    insetStart = resources.getDimension(StyleR.dimen.spacing_medium),
                    insetEnd = resources.getDimension(StyleR.dimen.spacing_medium)
                )
            )
            adapter = ParticipatingStoreAdapter()
        }
    }

    private fun setupSearchView() {
        binding.searchView.apply {

            setOnClickListener {
                // Clicking anywhere on a collapsed search view expands it, not only clicking its
                // icon.
                if (isIconified) {
                    isIconified = false
                }
            }

            setOnCloseListener {
                viewModel.clearSearch()
                // Returning false lets SearchView run its default close handling after the view
                // model clears the search.
                false
            }

            setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Every text change, including a null value, goes to the view model;
                        // returning true marks the change as handled.
                        viewModel.onSearchQueryChanged(newText)
                        return true
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        viewModel.onSearchSubmitted(query)
                        return true
                    }
                }
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> viewModel.onClose().let { true }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment is started again, so tracking repeats when the user
        // returns to the screen.
        viewModel.trackIntentionShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootIxreRel, binding.toolbarContainer)
        setupRecyclerView()
        setupSearchView()
        // Observers are registered after the list and search view are set up, so onScrollToTop
        // acts on a list that already has its adapter.
        observeBody(viewModel.navigationEvent, ::onNavigate)
        observeAction(viewModel.resetEvents, ::onScrollToTop)
        setBackPressedHandler { viewModel.onClose() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ActivationInjector.inject()
        // Without this call, the fragment would not receive onOptionsItemSelected for the toolbar
        // home item.
        setHasOptionsMenu(true)
    }

    companion object
}
