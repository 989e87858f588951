/*
 * Shows a thread list in a RecyclerView whose layout is data-bound to ThreadOverviewViewModel, and
 * turns the view model's navigation events into navigating up or opening deep links. The toolbar
 * home button and the back press both call the view model's onEmptyStateAction instead of
 * navigating, so any resulting navigation comes back through the event stream. Each resume logs a
 * screen view and refreshes the data.
 */
package de.braletix.app.thread.ui.overview

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.style.extension.configureRecyclerView
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.ui.binding2.FragmentThreadOverviewBinding
import app.deeplink3.AppModule
import app.thread.list.LinkTarget as ThreadOverviewNavigation
import app.thread.list.ThreadListAdapter
import app.thread.list.ThreadOverviewViewModel
import app.deeplink3.DeepLinkRouter
import di.CatchViewDrawables
import app.extensions.observeBody
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle
import di.AppModules
import threadmodule.ThreadDrawables
import threadmodule.ThreadLayouts

class ThreadOverviewFragment : Fragment(ThreadLayouts.fragmentThreadOverview) {
    /**
     * Built from requireView(), so the binding is usable only once the view exists, from
     * onViewCreated onward.
     */
    private val binding by viewBinding { FragmentThreadOverviewBinding.bind(requireView()) }

    private val deepLinkRouterKey = AppModule.getDeepLinkRouterKey()
    /**
     * Resolved from Koin on first navigation, using the key read when the fragment is constructed.
     */
    private val linkOpener by lazy { get<DeepLinkRouter>(deepLinkRouterKey) }
    private val viewModel: ThreadOverviewViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        trackScreenView("thread_overview")
        // Runs on every resume, so returning to this screen, for example after an opened deep
        // link, reloads the list.
        viewModel.onRefresh()
    }

    private fun onNavigate(target: ThreadOverviewNavigation) {
        when (target) {
            ThreadOverviewNavigation.Empty -> findNavController().navigateUp()
            // Missing opens a fixed deep link, while Link opens the URL carried by the event.
            ThreadOverviewNavigation.Missing -> linkOpener.openDeepLink(activity, "obi-deeplink://call/create-inquiry")
            is ThreadOverviewNavigation.Link -> linkOpener.openDeepLink(activity, target.url)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called in onAttach, ahead of onViewCreated and onResume, where the view model and router
        // are first used.
        AppModules.start()
        // Without this, onOptionsItemSelected would not receive the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            viewModel.onEmptyStateAction()
            return true
        }
        // Other items return false, so other handlers can still process them.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            viewModel = this@ThreadOverviewFragment.viewModel
            // Uses the view's lifecycle, so bound values stop updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            applyStatusBarStyle(
                root = container,
                binding = includeToolbar,
            )
        }
        observeBody(viewModel.events) { onNavigate(it) }
        binding.recyclerView.apply {
            adapter = ThreadListAdapter()
            configureRecyclerView(CatchViewDrawables.listDivider, 1) {
                addItemDecoration(it)
            }
            addOnScrollListener(RecyclerDividerScrollListener(binding.includeToolbar))
        }
        // Back press takes the same path as the home button.
        setBackPressedHandler { viewModel.onEmptyStateAction() }
    }
}
