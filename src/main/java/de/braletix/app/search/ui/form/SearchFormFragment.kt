/*
 * Shows the search form: a toolbar with a search input and a list of suggestions, all bound to
 * SearchFormViewModel. onAttach loads the search module and turns on the options menu, then
 * onViewCreated binds the layout, sets up the shared-element enter transition and the toolbar,
 * configures the list and registers observers. User actions (keyboard search key, back, toolbar up
 * arrow) are passed to the view model, and navigation happens only in reaction to its searchState.
 * The searchActive state drives the soft keyboard.
 */
package de.braletix.app.search.ui.form

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.fragment.findNavController
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import app.extensions.observeBody
import app.extensions.observeWith
import navigation.defaultNavOptions
import app.snackbar.createObserver
import app.search.list.DividerItemDecoration as SuggestionDividerDecoration
import app.search.list.SearchActions
import app.search.list.SearchEvent as SearchFormNavigation
import app.search.list.SearchFormViewModel
import app.search.list.SearchResultsAdapter
import app.ui.extensions.hide
import app.ui.extensions.show
import de.braletix.app.search.R
import de.braletix.app.search.databinding.FragmentSearchFormBinding
import de.braletix.app.search.loadSearchModule
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.showKeyboard
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.scroll.VerticalOffsetScrollListener

class SearchFormFragment : Fragment(R.layout.fragment_search_form) {

    // Bindings
    private val binding: FragmentSearchFormBinding by viewBinding { FragmentSearchFormBinding.bind(requireView()) }

    // ViewModels
    private val viewModel: SearchFormViewModel by viewModel()

    // Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before anything reads viewModel; the Koin viewModel() delegate is lazy and first
        // resolves in onViewCreated.
        loadSearchModule()

        // Without this the fragment never receives onOptionsItemSelected, so the up arrow would
        // not reach clearSearch.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.setViewModel(viewModel)
        // Uses the view's lifecycle so bound data stops updating once the view is destroyed, even
        // while the fragment stays on the back stack.
        binding.setLifecycleOwner(viewLifecycleOwner)

        // Transition
        setupTransition()

        // Toolbar
        setupToolbar()

        // Search Results
        binding.suggestions.apply {
            adapter = SearchResultsAdapter()
            // With no item animator, list updates replace rows immediately instead of animating
            // changes.
            itemAnimator = null

            context?.let { context ->
                addItemDecoration(SuggestionDividerDecoration(context))
            }

            // Any offset above zero means the list has left its top: an offset of 0 uses the
            // default bar color, and 12 uses the scrolled color.
            addOnScrollListener(VerticalOffsetScrollListener { scrolled ->
                // Set background color of search bar according to current scroll position.
                val style = if (scrolled > 0) R.color.search_bar_scrolled else R.color.search_bar_default
                binding.searchBar.setBackgroundColor(ContextCompat.getColor(context, style))
            })
        }

        // Navigation
        setBackPressedHandler { viewModel.clearSearch() }

        viewModel.run {
            // Each new searchState value goes to onNavigate, and each searchActive value goes to
            // onDisplayKeyboard.
            observeBody(searchState, this@SearchFormFragment::onNavigate)

            observeBody(searchActive, this@SearchFormFragment::onDisplayKeyboard)

            // Snackbar messages from the view model are shown on the form's root view.
            observeWith(snackbar, this@SearchFormFragment.createObserver<Any>(binding.rootSearchForm, null))
        }
    }

    override fun onResume() {
        super.onResume()

        trackScreenView("search_form")

        // Runs on every resume, including when the user comes back from the results screen.
        viewModel.onSearchFocused()
    }

    private fun setupTransition() {
        // Set up the transition that is potentially used when opening this fragment.
        sharedElementReturnTransition = null
        // The enter transition waits for at most 50 ms before it starts.
        postponeEnterTransition(50L, TimeUnit.MILLISECONDS)
        // If inflation returns null, the safe calls leave the enter transition null and no
        // listener is added.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
            ?.setInterpolator(FastOutSlowInInterpolator())
            ?.addListener(object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    // Keep the result list visible once the transition has ended.
                    binding.suggestions.show()
                }

                override fun onTransitionStart(transition: Transition) {
                    // Focus the search bar and show the list.
                    binding.searchInput.post {
                        binding.searchInput.requestFocus()
                        viewModel.activateSearch()
                        binding.suggestions.show()
                    }
                }

                override fun onTransitionResume(transition: Transition) {}
            })
    }

    // Keyboard
    private fun onDisplayKeyboard(hasFocus: Boolean) {
        if (hasFocus) showKeyboard() else hideKeyboard()
    }

    private fun onNavigate(navigation: SearchFormNavigation) {
        when (navigation) {
            // An Idle state leaves the form by navigating up. A Searching state opens the results
            // screen for the submitted term with the default navigation options.
            SearchFormNavigation.Idle -> findNavController().navigateUp()
            // Show results.
            is SearchFormNavigation.Searching -> findNavController().navigate(
                SearchActions.Factory.toSearchResults(navigation.searchTerm),
                defaultNavOptions()
            )
        }
    }

    // Actionbar
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            // Only applies when the host is an AppCompatActivity; otherwise the toolbar is not
            // installed as the action bar.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Set up keyboard.
        binding.searchInput.setOnEditorActionListener { view, actionId, keyEvent ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Submit the search.
                    viewModel.onSearchSubmit()
                    // Returning true marks the search key as handled; every other editor action
                    // returns false so default handling continues.
                    true
                }
                else -> false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // This id belongs to the up arrow enabled in setupToolbar; it clears the search the same
        // way the back handler does.
        android.R.id.home -> {
            viewModel.clearSearch()
            true
        }
        else -> false
    }
}
