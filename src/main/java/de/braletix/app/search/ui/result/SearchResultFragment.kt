/*
 * Shows search results for a term taken from the navigation arguments, in a two-column staggered
 * grid driven by a view model that receives that term as a parameter. onAttach runs the module
 * initializer before the lazily injected router and view model are first read in onViewCreated.
 * onViewCreated binds the view model, subscribes to its navigation, callout visibility, title and
 * result streams, and feeds scroll positions back into it. Result updates either replace the
 * adapter's list or append a page, while navigation events either pop the back stack or open a
 * deep link.
 */
package de.braletix.app.search.ui.result

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.animation.PivotAnimator
import databinding.FragmentSearchResultBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.deeplink3.AppModule.deepLinkQualifier
import app.ui.extensions.applyStatusBarStyle
import app.ui.extensions.addScrollStopListener as onVisibleRangeChanged
import app.style.config.SearchUpdate as SearchResult
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resultlist.SearchResultAdapter
import ui.scroll.RecyclerDividerScrollListener
import search.R
import de.braletix.app.search.loadSearchModule as ensureInitialized
import app.search.SearchResultFragmentArgs
import app.search.LinkDestination as SearchResultNavigation
import app.search.SearchResultViewModel

class SearchResultFragment :
    Fragment(R.layout.fragment_search_result) {

    /**
     * Created in setupRecycler; onUpdate drops any update that arrives while this is still null.
     */
    private var adapter: SearchResultAdapter? = null
    private val navArgs by navArgs<SearchResultFragmentArgs>()
    private val binding by viewBinding { FragmentSearchResultBinding.bind(requireView()) }
    private val pivotAnimator by lazy { PivotAnimator() }
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkQualifier())
    /**
     * The view model is built with the search term from the navigation arguments, so those
     * arguments must be present when it is first read.
     */
    private val viewModel by viewModel<SearchResultViewModel> {
        parametersOf(navArgs.searchTerm)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run here, before onViewCreated reads the injected router and view model for the
        // first time.
        ensureInitialized()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Ties the binding's observers to the view's lifecycle, not the fragment's, so they stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.root, binding.toolbarContainer)

        setupRecycler()
        with(viewModel) {
            observeBody(navigation, ::onNavigate)
            observeBody(expertFabHandler.visible, ::onShowExpertCallOut)
            observeBody(queryLiveData, ::onTitleChange)
            observeBody(resultState, ::onUpdate)
        }
        // Back presses are handed to the view model's filter action instead of leaving the screen
        // directly.
        setBackPressedHandler {
            viewModel.openFilters()
        }
    }

    private fun setupRecycler() {
        adapter = SearchResultAdapter()
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        with(binding.contentList) {
            this.layoutManager = layoutManager
            adapter = this@SearchResultFragment.adapter
            // Disables item animations for both whole-list binds and appended pages.
            itemAnimator = null
            // Reports the scroll offset and the layout's item positions on every scroll
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    viewModel.updateScrollOffset(recyclerView.computeVerticalScrollOffset())
                    // findFirstVisibleItemPositions returns one entry per span, so with two
                    // columns it returns two positions, such as [4, 5], and [0] picks the first
                    // column's position, 4.
                    viewModel.onScrolled(
                        layoutManager.childCount,
                        layoutManager.itemCount,
                        layoutManager.findFirstVisibleItemPositions(null)[0]
                    )
                }
            })
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
            // Splits the reported range into its first and second values for tracking.
            onVisibleRangeChanged { viewModel.trackVisibleItems(it.first, it.second) }
        }
    }

    private fun onNavigate(navigation: SearchResultNavigation) {
        when (navigation) {
            // No link target means the screen simply returns to the previous destination.
            SearchResultNavigation.NoLink ->
                findNavController().navigateUp()
            is SearchResultNavigation.InquiryLink -> {
                val link = DeepLinks.inquirySubjectSourceLink(navigation.subject, navigation.source)
                deepLinkRouter.openDeepLink(activity, link)
            }
            is SearchResultNavigation.Link ->
                deepLinkRouter.openDeepLink(activity, navigation.url)
        }
    }

    private fun onShowExpertCallOut(show: Boolean) {
        // Stops any running animation first, so a quick show then hide does not leave two
        // animations fighting over the same view.
        pivotAnimator.cancel()
        val view = binding.expertFab.expertCallOut
        if (show) {
            pivotAnimator.show(view, PivotAnimator.Pivot.Start)
        } else {
            pivotAnimator.hide(view, PivotAnimator.Pivot.Start)
        }
    }

    private fun onTitleChange(title: String) {
        binding.toolbarContainer.toolbar.title = title
    }

    private fun onUpdate(update: SearchResult) {
        val adapter = adapter ?: return
        // A full Update replaces the adapter's contents, while UpdatePagination appends its list
        // as the next page.
        when (update) {
            is SearchResult.Update ->
                adapter.bind(update.list)
            is SearchResult.UpdatePagination ->
                adapter.addPage(update.list)
        }
    }

    companion object
}
