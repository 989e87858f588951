/*
 * Runs an in-store drilldown screen with a toolbar, a search view, a list and a grid, all bound to
 * a view model built from the navigation argument. The view model drives the screen through
 * observed values: navigation events, the toolbar title and a search flag that shows or hides the
 * keyboard. User input goes the other way, as search clicks, query text, close, the home item and
 * back presses are passed to the view model. Setup is spread over onAttach, onViewCreated and
 * onStart, in that order.
 */
package de.braletix.app.instore.ui.instoredrilldown

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.text.TextResolver
import app.text.TextWrapper
import de.braletix.app.domain.instore.intention.DrilldownIntention
import de.braletix.app.instore.R
import de.braletix.app.instore.databinding.FragmentInstoreDrilldownBinding
import app.instore.drilldown.InstoreDrilldownNavigation
import app.instore.drilldown.InstoreDrilldownFragmentArgs
import app.instore.drilldown.InstoreDrilldownNavigationActions
import app.instore.drilldown.InstoreDrilldownViewModel
import app.modules.start
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.showKeyboard
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.deeplink3.deepLinkRouterQualifier
import app.extensions.observeBody
import app.home.items.HomeAdapter
import navigation.defaultNavOptions
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import suggestion.SuggestionAdapter
import app.ui.extensions.withDrawable as addDecorations
import app.ui.extensions.applyStatusBarStyle

class InstoreDrilldownFragment : Fragment(R.layout.fragment_instore_drilldown) {

    private val args by navArgs<InstoreDrilldownFragmentArgs>()

    /**
     * Resolved lazily from requireView(), so the binding may only be read once the view exists,
     * from onViewCreated onward.
     */
    private val binding by viewBinding<FragmentInstoreDrilldownBinding> {
        FragmentInstoreDrilldownBinding.bind(requireView())
    }

    /**
     * Used only for the two events that leave the navigation graph, ShowSearch and OpenUrl.
     */
    private val navigator by inject<DeepLinkRouter>(deepLinkRouterQualifier())

    // Falls back to all categories when no intention was passed
    private val viewModel by viewModel<InstoreDrilldownViewModel> {
        parametersOf(
            args.intention ?: DrilldownIntention.AllCategories
        )
    }

    private fun onDisplayKeyboard(withKeyboard: Boolean) {
        if (withKeyboard) {
            showKeyboard()
        } else {
            hideKeyboard()
        }
    }

    /**
     * ShowIntention pushes another drilldown for the nested intention, so this screen can stack on
     * itself. ShowSearch wraps its value in a web page deep link, while OpenUrl hands its value to
     * the router unchanged.
     */
    private fun onNavigate(navigation: InstoreDrilldownNavigation) {
        when (navigation) {
            InstoreDrilldownNavigation.AvailableSlots -> findNavController().navigateUp()
            is InstoreDrilldownNavigation.ShowIntention -> {
                val directions = InstoreDrilldownNavigationActions.Companion.toInstoreDrilldown(navigation.drilldownIntention)
                findNavController().navigateSafely(directions, defaultNavOptions())
            }
            is InstoreDrilldownNavigation.ShowSectionMap -> {
                val directions = InstoreDrilldownNavigationActions.Companion.toInstoreSectionMap(navigation.value)
                findNavController().navigateSafely(directions, defaultNavOptions())
            }
            is InstoreDrilldownNavigation.ShowSearch -> {
                navigator.openDeepLink(activity, DeepLinks.webPageLink(navigation.value))
            }
            is InstoreDrilldownNavigation.OpenUrl -> {
                navigator.openDeepLink(activity, navigation.value)
            }
        }
    }

    private fun onTitleChange(title: TextWrapper) {
        // A TextResolver is built from the current resources on each change to turn the wrapper
        // into the displayed title.
        binding.toolbarContainer.toolbar.title = TextResolver(resources)(title)
    }

    private fun setupSearch() {
        binding.searchView.apply {
            // Inside apply, this is the search view, so a click expands it if it is still
            // iconified before the view model is told.
            setOnClickListener { onSearchClick(this, it) }
            setOnCloseListener { onSearchClose() }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Both callbacks return true, which marks the text events as handled so SearchView
                // takes no default action of its own.
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.onQueryTextChange(newText)
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.onQuerySubmit(query)
                    return true
                }
            })
        }
    }

    private fun onSearchClick(searchView: SearchView, view: View) {
        if (searchView.isIconified) {
            searchView.isIconified = false
        }
        viewModel.onSearchClick()
    }

    private fun onSearchClose(): Boolean {
        viewModel.onSearchDismiss()
        // Returning false lets SearchView run its default close handling after the view model has
        // been informed.
        return false
    }

    private fun setupList() {
        binding.list.apply {
            adapter = HomeAdapter()
            context.addDecorations(StyleR.drawable.divider_lightest_grey_one_appear_bottom_grey_one_bold, 1) {
                addItemDecoration(it)
            }
        }
    }

    private fun setupGrid() {
        binding.grid.apply {
            adapter = SuggestionAdapter()
            context.addDecorations(StyleR.drawable.divider_lightest_grey_one, 1) {
                addItemDecoration(it)
            }
        }
    }

    /**
     * Only the toolbar home item is consumed. It clears suggestion state and returns true, so it
     * does not navigate up here, and other items return false for other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.clearSuggestionsState()
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("instore_drilldown")

        viewModel.onStart()
        // Runs on every onStart, so the listeners are set again each time the fragment starts.
        setupSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // The view lifecycle owner lets data binding stop observing when the view is destroyed,
        // even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootInstoreDrilldown, binding.toolbarContainer)
        setupList()
        setupGrid()

        // Observers are registered after the list and grid adapters are in place.
        with(viewModel) {
            observeBody(action, ::onNavigate)
            observeBody(title, ::onTitleChange)
            observeBody(isSearchEnabled, ::onDisplayKeyboard)
        }

        // A back press clears suggestion state through the same view model call as the home item.
        setBackPressedHandler(viewModel::clearSuggestionsState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // start() runs here, before the lazily injected navigator and view model are first read in
        // onViewCreated.
        start()
        setHasOptionsMenu(true)
    }
}
