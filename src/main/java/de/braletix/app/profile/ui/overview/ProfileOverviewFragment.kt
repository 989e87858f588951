/*
 * Shows the profile overview list and turns the view model's answers into back-stack pops, deep
 * links or activity-level screens. The section taken from the navigation arguments seeds the view
 * model. Item clicks and back presses go to the view model, which answers through two observed
 * streams: navigation targets and a list position to scroll to. A scroll is held back until the
 * adapter holds enough items to reach that position.
 */
package de.braletix.app.profile.ui.overview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.braletix.app.data.deeplink.ProfileSection
import de.braletix.app.profile.databinding.FragmentProfileOverviewBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import app.deeplink3.openLicense as license
import app.deeplink3.openStartScreen as startScreen
import app.profile.overview.ProfileOverviewViewModel
import app.extensions.observeBody
import app.profile.items.SectionDividerDecoration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.inject2.AppModules
import app.inject2.ProfileLayoutIds
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle

internal class ProfileOverviewFragment : Fragment(ProfileLayoutIds.mainLayoutId) {

    private val args by navArgs<ProfileOverviewArgs>()
    private val binding by viewBinding { FragmentProfileOverviewBinding.bind(requireView()) }
    private val deeplinkHandler by inject<DeepLinkRouter>(deepLinkQualifier())
    /**
     * Lazy, so the argument is parsed and the view model is built on first use, which is the
     * binding assignment in onViewCreated. By then onAttach has already run the module setup.
     */
    private val viewModel by viewModel<ProfileOverviewViewModel> { parametersOf(ProfileSection.fromValue(args.section)) }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a deep link or another screen tracks the view
        // again.
        trackScreenView("profile_overview")
        viewModel.trackProfileView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val (rootView, toolbarContainer) = binding.rootProfileOverview to binding.toolbarContainer
        applyStatusBarStyle(rootView, toolbarContainer)

        // Both streams are observed only after the binding is set, so any handler can already
        // reach the list and the toolbar.
        observeBody(viewModel.navigation, ::onNavigate)
        observeBody(viewModel.scrollPosition, ::onScrollToPosition)

        with(binding.recyclerView) {
            adapter = ProfileOverviewAdapter { item -> viewModel.onItemClick(item) }
            // The divider decoration is built from the list's own context and is skipped when
            // there is none.
            context?.let { ctx -> addItemDecoration(SectionDividerDecoration(ctx)) }
            // The listener gets the toolbar container so it can restyle it as the list scrolls.
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }

        // Back presses do not pop directly. The pop happens only when the view model emits Back to
        // onNavigate.
        setBackPressedHandler { viewModel.onBackClick() }
    }

    /**
     * Calls written as activity?. do nothing once the fragment has no activity. Inbox and
     * Wishlists open fixed deep-link strings, while OpenLink uses the URL the view model supplies.
     */
    private fun onNavigate(navigation: ProfileOverviewNavigation) {
        when (navigation) {
            ProfileOverviewNavigation.Back -> findNavController().popBackStack()
            is ProfileOverviewNavigation.OpenLink -> deeplinkHandler.openDeepLink(activity, navigation.url)
            ProfileOverviewNavigation.StartScreen -> activity?.startScreen()
            ProfileOverviewNavigation.Inbox -> deeplinkHandler.openDeepLink(activity, "obi-deeplink://inbox/notifications")
            ProfileOverviewNavigation.Licenses -> activity?.license()
            ProfileOverviewNavigation.Wishlists -> deeplinkHandler.openDeepLink(activity, "obi-deeplink://wishlists")
        }
    }

    private fun onScrollToPosition(position: Int) {
        // Does nothing if the layout manager is not linear; offset 0 puts the item at the top
        // edge. The items that the position counts in reach the adapter after this event (the
        // binding's next frame, then the list's background diff), so the scroll waits for them.
        with(binding.recyclerView) {
            val items = adapter ?: return
            val scroll = { (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) }
            // A position is reachable only if it is below the count. For example, position 3 needs
            // at least 4 items.
            if (items.itemCount > position) {
                scroll()
            } else {
                items.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        // Unregisters before scrolling, so the observer fires once, on the first
                        // insertion after the event, and later list updates do not scroll again.
                        items.unregisterAdapterDataObserver(this)
                        scroll()
                    }
                })
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before any injected or view-model delegate is first read in onViewCreated, so
        // module setup comes first.
        AppModules.init()
    }
}
