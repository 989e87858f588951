/*
 * Hosts a two-page ViewPager2 with a TabLayout, and a shared TabsViewModel drives its navigation,
 * progress dialog and options menu. When the view is created, results posted by child fragments,
 * navigation events and view state are wired to the view model or to navigation. Page changes
 * report the selected index to the view model, and an observer on that index shows the single menu
 * action only while index 0 is selected. The toolbar home item and system back both call
 * viewModel.navigateBack. The tab mediator is kept in a field so onDestroyView can detach it.
 */
package de.braletix.app.instore.ui.garbenia

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import de.braletix.app.instore.R
import de.braletix.app.instore.databinding.FragmentGarbeNiaBinding
import de.braletix.app.instore.InstoreModules
import app.tabs.NavigationEvent
import app.tabs.TabsAdapter
import app.tabs.TabsViewModel
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import deeplink.openAppSettings
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.progress.ui.ProgressDialogFragment
import app.ui.extensions.applyStatusBarStyle

class GarbeNiaFragment : Fragment(R.layout.fragment_instore_finder) {

    /**
     * Binds to the view the base class inflated, so it must only be read between onViewCreated and
     * onDestroyView; requireView throws IllegalStateException outside that window.
     */
    private val binding by viewBinding { FragmentGarbeNiaBinding.bind(requireView()) }

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkQualifier())

    private val viewModel by viewModel<TabsViewModel>()

    /**
     * Set again on every onPrepareOptionsMenu, because the menu can be rebuilt and an older
     * MenuItem would no longer be on screen.
     */
    private var menuItem: MenuItem? = null

    /**
     * Holds the observer returned by observeBody so the next onPrepareOptionsMenu can remove it
     * before adding a new one.
     */
    private var pageIndexObserver: Observer<Int>? = null

    /**
     * Kept only so onDestroyView can detach the mediator that belongs to the current view.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the lazy Koin delegates above are first read in onViewCreated, so whatever
        // it sets up is in place when they resolve.
        InstoreModules.initOnce()
        // Without this flag the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Detaching removes the mediator's listeners from the pager and tab layout of the view
        // that is about to go away. setupTabs builds a fresh mediator for the next view.
        tabLayoutMediator?.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle, so data-binding observers stop with the view and not with the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        // Progress Dialog
        ProgressDialogFragment.register(childFragmentManager, viewModel)

        // Status bar style
        applyStatusBarStyle(binding.rootGarbeNia, binding.toolbarContainer)

        // Result Handling
        observeFragmentResult()

        // Tabs
        setupTabs()

        // State
        val state = viewModel.stateLiveData

        // Navigation handling
        observeBody(viewModel.navigation, ::onNavigate)

        // Dialogs
        observeBody(
            state,
            DialogVisibilityController<ProgressDialogFragment>(
                dialogType = ProgressDialogFragment::class,
                fragmentManager = childFragmentManager,
                tag = "TAG_HELP_DIALOG",
            ),
        )

        // Back handling
        setBackPressedHandler {
            // System back takes the same view model route as the toolbar home item in
            // onOptionsItemSelected.
            viewModel.navigateBack()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.section_instore_menu_finder, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the click; false lets the activity or other fragments handle
        // unknown items.
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.navigateBack(); true
            }

            R.id.section_instore_menu_action -> {
                viewModel.showPlaceholder(); true
            }

            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menuItem = menu.findItem(R.id.section_instore_menu_action)
        // onPrepareOptionsMenu can run many times, for example after an invalidate. Without this
        // removal, each run would add another observer on pageIndexLiveData.
        pageIndexObserver?.also { viewModel.pageIndexLiveData.removeObserver(it) }
        // The menu action is only shown on the first tab
        pageIndexObserver = observeBody(viewModel.pageIndexLiveData) { index ->
            menuItem?.isVisible = index == 0
        }
        super.onPrepareOptionsMenu(menu)
    }

    private fun onNavigate(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            NavigationEvent.Back -> findNavController().navigateUp()
            // The safe call skips this when the fragment has no activity. Link events still pass a
            // possibly null activity to the router.
            NavigationEvent.Close -> activity?.openAppSettings()
            is NavigationEvent.Link -> deepLinkRouter.openDeepLink(activity, navigationEvent.url)
            else -> {}
        }
    }

    private fun observeFragmentResult() {
        // Scoped to viewLifecycleOwner, so the listener is removed with the view. The bundle value
        // must be stored under the same key as the request key, and values that are not an
        // GarbeNiaNavigation are ignored.
        childFragmentManager.setFragmentResultListener(
            "KEY_NAVIGATION_FRAGMENT_RESULT",
            viewLifecycleOwner
        ) { _, bundle ->
            (bundle.get("KEY_NAVIGATION_FRAGMENT_RESULT") as? NavigationEvent)?.also {
                viewModel.navigate(it)
            }
        }
    }

    private fun setupTabs() {

        //region Adapter
        // --------------------------------------------------------------------------------
        binding.viewPager.adapter = TabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.invalidate()
        // --------------------------------------------------------------------------------
        //endregion

        //region Mediator
        // --------------------------------------------------------------------------------
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.also {
            // Attaching builds the tabs from the adapter's pages. Before this call getTabAt
            // returns null and the custom-view blocks below are skipped. The empty configure
            // lambda leaves the default tabs blank, and this function fills them in afterwards.
            it.attach()
            tabLayoutMediator = it
        }
        // --------------------------------------------------------------------------------
        //endregion

        //region Tab One
        // --------------------------------------------------------------------------------
        binding.tabLayout.getTabAt(0)?.apply {
            // The custom layout replaces the default tab content. If tabTitle or tabIcon is
            // missing from it, the safe calls leave that part empty without an error.
            setCustomView(R.layout.section_item_tab_main)

            customView?.findViewById<MaterialTextView>(R.id.tabTitle)?.text =
                getString(R.string.section_instore_tab_map__title_detailed_plans)

            customView?.findViewById<ImageView>(R.id.tabIcon)
                ?.setImageResource(R.drawable.section_instore_ic_tab_map)
        }
        // --------------------------------------------------------------------------------
        //endregion

        //region Tab Two
        // --------------------------------------------------------------------------------
        binding.tabLayout.getTabAt(1)?.apply {
            // Same layout as the first tab, with only the title and icon changed. With fewer than
            // two pages, getTabAt(1) is null and this is skipped.
            setCustomView(R.layout.section_item_tab_main)

            customView?.findViewById<MaterialTextView>(R.id.tabTitle)?.text =
                getString(R.string.section_instore_tab_list__title_list_of_stores)

            customView?.findViewById<ImageView>(R.id.tabIcon)
                ?.setImageResource(R.drawable.section_instore_ic_tab_store_list)
        }
        // --------------------------------------------------------------------------------
        //endregion

        //region On Page Changed
        // --------------------------------------------------------------------------------
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position is 0-based. A swipe to the second page sends 1, and the menu
                // observer then hides the action because 1 is not 0.
                viewModel.setPageIndex(position)
            }
        })
        // --------------------------------------------------------------------------------
        //endregion
    }

}
