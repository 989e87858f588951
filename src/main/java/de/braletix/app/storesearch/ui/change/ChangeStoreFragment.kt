/*
 * Shows a searchable, divider-separated store list bound to ChangeStoreViewModel and routes user
 * input to that view model and its events back to the screen. onAttach registers the Koin modules
 * before any lazy dependency is read. onViewCreated connects the binding, the list, the search
 * field and two event streams. Destination events either navigate up or open a deep link, and
 * filter-changed events scroll the list back to its first item. Each resume asks the view model to
 * track the selected store.
 */
package de.braletix.app.storesearch.ui.change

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
import de.braletix.app.storesearch.databinding.FragmentChangeStoreBinding
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.isDarkTheme
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.list5.DividerItemDecoration
import app.deeplink3.DeepLinkRouter
import app.destination.ChangeStoreViewModel
import app.destination.Destination as ChangeStoreNavigation
import app.deeplink3.deepLinkRouterQualifier
import app.extensions.observeAction
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import storelist.StoreItemAdapter
import app.ui.extensions.applyStatusBarStyle

class ChangeStoreFragment : Fragment(R.layout.fragment_change_store) {

    private val binding by viewBinding { FragmentChangeStoreBinding.bind(requireView()) }

    private val deepLinkRouter by inject<DeepLinkRouter>(deepLinkRouterQualifier())

    private val viewModel by viewModel<ChangeStoreViewModel>()

    /**
     * Runs on every resume, including returns from a deep-linked screen, so tracking can repeat
     * for the same store.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackSelectedStore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Ties bound expressions to the view's lifecycle so they stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(
            binding.rootChangeStore,
            binding.toolbarContainer,
        )

        setupRecyclerView()
        setupSearchView()

        observeBody(viewModel.events, ::onNavigate)
        observeAction(viewModel.filterChangedEvents, ::onScrollToTop)
        // Back and the toolbar home item both go to clearError instead of navigating; in this
        // fragment, navigateUp is called only from onNavigate when the view model emits Home.
        setBackPressedHandler {
            viewModel.clearError()
        }
    }

    /**
     * Reached only because setHasOptionsMenu(true) is called in onAttach; any item other than home
     * is left to other handlers by returning false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            viewModel.clearError(); true
        } else {
            false
        }
    }

    private fun onNavigate(navigation: ChangeStoreNavigation) {
        when (navigation) {
            ChangeStoreNavigation.Home -> isDarkTheme().let {
                findNavController().navigateUp()
            }
            is ChangeStoreNavigation.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)
        }
    }

    /**
     * Jumps without animation, so a new filter always starts at the first result.
     */
    private fun onScrollToTop() {
        binding.list.scrollToPosition(0)
    }

    private fun setupRecyclerView() {
        binding.list.apply {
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

    /**
     * Expression body via with, so the result of setOnQueryTextListener becomes this function's
     * result.
     */
    private fun setupSearchView() = with(binding.searchView) {
        setOnClickListener { onSearchViewClick(this, it) }
        setOnCloseListener { onSearchViewClose(this@ChangeStoreFragment) }
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // true.also runs the view model call first and then returns true, so SearchView treats
            // the submit as handled.
            override fun onQueryTextSubmit(query: String?): Boolean = true.also {
                viewModel.onQueryChanged(query)
            }

            // Each keystroke goes to onQueryTyped, while a submit goes to onQueryChanged, so the
            // view model can treat the two cases differently.
            override fun onQueryTextChange(query: String?): Boolean = true.also {
                viewModel.onQueryTyped(query)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel or deepLinkRouter are first read, since both are resolved lazily
        // through Koin.
        injectStoreSearchModules()
        setHasOptionsMenu(true)
    }

    companion object {
        private fun onSearchViewClick(searchView: SearchView, view: View) {
            if (searchView.isIconified) {
                searchView.setIconified(false)
            }
        }

        private fun onSearchViewClose(fragment: ChangeStoreFragment): Boolean {
            // Clears the view model's query and then returns false, so SearchView still performs
            // its default close by clearing the text and collapsing.
            return fragment.viewModel.clearSearchQuery().run { false }
        }
    }
}
