/*
 * Shows a searchable list of available stores, with dividers, bound to AvailableStoresViewModel,
 * and turns that view model's events into screen actions. onAttach registers the Koin modules
 * first. onViewCreated then wires the binding, the list, the search field and the event observers.
 * Typing and submitting in the search field, closing it, the toolbar home item and the back button
 * all report to the view model. The view model answers through navigation events, which leave the
 * screen or open a deep link, and through refresh events, which jump to the top of the list.
 */
package de.braletix.app.storesearch.ui.available

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.storesearch.injectStoreSearchModules
import de.braletix.app.storesearch.R
import de.braletix.app.storesearch.databinding.FragmentAvailableStoresBinding
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.isDarkTheme
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.list5.DividerItemDecoration
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.extensions.observeAction
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import storelist.StoreItemAdapter
import storesearch.available.AvailableStoresViewModel
import storesearch.available.NavigationEvent as AvailableStoresNavigation
import app.ui.extensions.applyStatusBarStyle

class AvailableStoresFragment : Fragment(R.layout.fragment_available_stores) {

    private val binding by viewBinding { FragmentAvailableStoresBinding.bind(requireView()) }

    private val viewModel by viewModel<AvailableStoresViewModel>()

    private val deepLinkRouter by inject<DeepLinkRouter>(deepLinkRouterQualifier())

    /**
     * Runs on every resume, so coming back to this screen records the view again.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView("stores_available")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Uses the view's lifecycle rather than the fragment's, so bound expressions stop
        // observing once the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(
            binding.rootAvailableStores,
            binding.toolbarContainer,
        )

        setupRecyclerView()
        setupSearchView()

        observeBody(viewModel.navigation, ::onNavigate)
        observeAction(viewModel.refreshEvents, ::onScrollToTop)
        // Back does not pop directly; the view model decides, and it answers through the
        // navigation events handled in onNavigate.
        setBackPressedHandler {
            viewModel.onCloseClick()
        }
    }

    /**
     * Receives calls only because onAttach enables the options menu; returning false lets other
     * handlers process any other item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            viewModel.onCloseClick(); true
        } else {
            false
        }
    }

    private fun onNavigate(navigation: AvailableStoresNavigation) {
        when (navigation) {
            // Dismiss pops one destination off the navigation graph that the activity set up.
            AvailableStoresNavigation.Dismiss -> isDarkTheme().let {
                findNavController().navigateUp()
            }
            is AvailableStoresNavigation.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)
        }
    }

    private fun onScrollToTop() {
        binding.list.scrollToPosition(0)
    }

    private fun setupRecyclerView() {
        binding.list.apply {
            // Throws if the divider drawable cannot be loaded rather than drawing a list without
            // separators; the start and end insets use the same dimension.
            addItemDecoration(
                DividerItemDecoration(
                    drawable = ContextCompat.getDrawable(
                        context,
                        StyleR.drawable.divider
                    ) ?: throw IllegalStateException("Can not set separator without drawable"),
                    insetStart = resources.getDimension(StyleR.dimen.dividerInset),
                    insetEnd = resources.getDimension(StyleR.dimen.dividerInset)
                )
            )
            adapter = StoreItemAdapter()
        }
    }

    private fun setupSearchView() {
        with(binding.searchView) {
            // A tap on the collapsed search icon expands it into an editable field, and a tap on
            // an already expanded field changes nothing.
            setOnClickListener { onSearchViewClick(this, it) }
            setOnCloseListener { onSearchViewClose(this@AvailableStoresFragment) }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled, so SearchView does not run its
                // default submit action; typing and submitting go to different view model methods.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    viewModel.onSearchTextChanged(query)
                    return true
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    viewModel.updateSearchText(query)
                    return true
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel or deepLinkRouter are first read, since both are resolved lazily
        // through Koin and need these definitions.
        injectStoreSearchModules()
        setHasOptionsMenu(true)
    }

    companion object {
        /**
         * The helpers take the search view or fragment as an explicit parameter because the
         * companion has no fragment instance of its own.
         */
        private fun onSearchViewClick(searchView: SearchView, view: View) {
            if (searchView.isIconified) {
                searchView.setIconified(false)
            }
        }

        private fun onSearchViewClose(fragment: AvailableStoresFragment): Boolean {
            // Returning false keeps SearchView's default close behaviour, which clears the query
            // and collapses the field, after the view model has cleared its own search text.
            return fragment.viewModel.clearSearchText().run { false }
        }
    }
}
