/*
 * Shows the tips screen: a RecyclerView list under a search box, with a Compose toolbar drawn into
 * a ComposeView. The fragment links the TipsViewModel in three ways. The data-bound layout reads
 * it. List scrolling and item visibility feed it. Its action, progress-dialog and reset-counter
 * streams drive navigation, a progress dialog and scrolling. ScrollStateHolder is built in
 * onCreate from the saved bundle, handed to the list adapter in onViewCreated and written back in
 * onSaveInstanceState, so it must exist before the view is created.
 */
package de.braletix.app.content.ui.tips

import app.ui.adapter.DelegatingListAdapter
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import de.braletix.app.content.databinding.FragmentTipsBinding
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import di.StringIds
import app.dialog.DialogVisibilityController
import app.display.ScreenType
import app.extensions.observeBody
import app.di15.ServiceKeys
import app.tips.TipsAction as TipsNavigation
import app.tips.TipsScrollListener
import app.tips.TipsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.progress.ui.ProgressDialogFragment
import app.refresh.Refreshable
import resources.ColorIds
import resources.IconIds
import app.resources2.LayoutIds
import resources.TextIds
import app.resources2.ViewIds
import app.resources2.start
import app.scroll.ScrollStateHolder
import app.spacing.SpacingItemDecoration
import app.text.TextWrapper
import theme.AppTheme
import app.toolbar.Toolbar
import app.toolbar.ToolbarAction
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener
import ui.scroll.VerticalOffsetScrollListener

/**
 * Acts as VisibleRectProvider so item visibility is measured against this fragment's on-screen
 * area, and as Refreshable so outside callers can trigger refresh().
 */
class TipsFragment : Fragment(LayoutIds.fragmentTips), ItemVisibilityManager.VisibleRectProvider, Refreshable {

    /**
     * Assigned in onCreate, before onViewCreated or onSaveInstanceState read it.
     */
    private lateinit var scrollStateHolder: ScrollStateHolder

    /**
     * Binds to the view already inflated from the layout passed to the Fragment constructor, so it
     * is only valid while that view exists.
     */
    private val binding by viewBinding { FragmentTipsBinding.bind(requireView()) }

    private val deepLinkRouter by inject<DeepLinkRouter>(AppModule.DEEP_LINK_ROUTER)
    private val screenType by inject<ScreenType>(ServiceKeys.screenTypeQualifier)

    private val viewModel: TipsViewModel by viewModel()

    /**
     * Maps each view-model action to a navigation step; three of the four cases open fixed deep
     * links through the router.
     */
    private fun onNavigate(navigation: TipsNavigation) {
        when (navigation) {
            is TipsNavigation.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)
            TipsNavigation.TipsDismiss -> deepLinkRouter.openDeepLink(activity, "shop-deeplink://inbox/notifications")
            TipsNavigation.TipsRefresh -> deepLinkRouter.openDeepLink(activity, "shop-deeplink://profile")
            TipsNavigation.TipsBack -> {
                // Shared elements of the search box for the transition into the search screen
                val extras = FragmentNavigatorExtras(
                    binding.searchBox.findViewById<View>(ViewIds.searchIcon) to getString(StringIds.searchIconTransition),
                    binding.searchBox.findViewById<View>(ViewIds.searchHint) to getString(StringIds.searchHintTransition)
                )
                // Navigates by deep-link URI so the extras can carry both views; the transition
                // names must match those on the search screen.
                findNavController().navigate(Uri.parse("shop-deeplink://search"), null, extras)
            }
        }
    }

    private fun onScrollToPosition(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    private fun setupComposeContent() {
        val composeView = binding.composeView
        // Disposes the composition with the view lifecycle, so it does not outlive the view while
        // the fragment sits on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        composeView.setContent {
            val toolbarColor = colorResource(ColorIds.headerBackground)
            val systemUiController = rememberSystemUiController()

            // Recomposes whenever the view model's state flow emits, which keeps the notification
            // badge in step.
            val state = viewModel.getStateFlow().collectAsState()

            // Status bar takes the toolbar color with dark icons
            val applyStatusBarColor = remember(systemUiController, toolbarColor) {
                { systemUiController.setStatusBarColor(toolbarColor, darkIcons = true) }
            }
            // Runs after every successful composition, so the color is applied again on each
            // recomposition.
            SideEffect(applyStatusBarColor)

            ProvideWindowInsets {
                AppTheme {
                    Toolbar(
                        modifier = Modifier
                            .composed {
                                // composed is needed because rememberInsetsPaddingValues must run
                                // inside composition, reading insets supplied by
                                // ProvideWindowInsets above; this keeps the toolbar below the
                                // status bar.
                                padding(
                                    rememberInsetsPaddingValues(
                                        LocalWindowInsets.current.statusBars,
                                        applyTop = true
                                    )
                                )
                            }
                            .padding(end = 8.dp),
                        actions = listOf(
                            ToolbarAction.BorderIconAction(
                                icon = IconIds.notifications,
                                contentDescription = StringIds.notificationsDescription,
                                isBadgeVisible = state.value.isNotificationBadgeVisible,
                                onAction = { viewModel.onInspirationOpen() }
                            ),
                            ToolbarAction.BorderIconAction(
                                icon = IconIds.profile,
                                contentDescription = StringIds.profileDescription,
                                onAction = { viewModel.onInspirationDismiss() }
                            )
                        ),
                        false,
                        title = TextWrapper(TextIds.tipsTitle),
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen both logs a view and reloads data.
        trackScreenView("tips")
        viewModel.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the list scroll state so the holder built in onCreate can restore it.
        scrollStateHolder.save(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Data-bound LiveData expressions update only with a lifecycle owner; the view lifecycle
        // drops them when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        ProgressDialogFragment.register(childFragmentManager, viewModel)

        setupComposeContent()

        with(binding.recyclerView) {
            // Relies on scrollStateHolder already being set in onCreate.
            adapter = DelegatingListAdapter(viewLifecycleOwner, screenType, this@TipsFragment, scrollStateHolder)
            with(itemAnimator) {
                // Without change animations, updated items rebind in place instead of crossfading.
                if (this is SimpleItemAnimator) supportsChangeAnimations = false
            }
            addItemDecoration(SpacingItemDecoration(context = context))
            with(ItemVisibilityScrollListener) {
                // Reports items that become visible within getVisibleRect to
                // viewModel.onItemShown.
                attachTo(visibleRectProvider = this@TipsFragment) {
                    viewModel.onItemShown(it)
                }
            }

            addOnScrollListener(TipsScrollListener(binding.searchBox))
            // Search box background switches color once the list is scrolled
            addOnScrollListener(VerticalOffsetScrollListener { yOffset ->
                val color = ContextCompat.getColor(
                    context,
                    if (yOffset > 0) ColorIds.scrolledBackground else ColorIds.headerBackground
                )
                binding.searchBox.findViewById<View>(ViewIds.searchBackground).setBackgroundColor(color)
            })
        }

        // The three observers use this fragment as lifecycle owner: actions navigate, progress
        // events show or hide the dialog, and reset-counter values scroll the list.
        observeBody(viewModel.getActionsLive(), body = ::onNavigate)
        observeBody(viewModel.getProgressDialogEvents(), DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, TAG_PROGRESS_DIALOG_TIPS))
        observeBody(viewModel.getResetCounterLive(), body = ::onScrollToPosition)
    }

    /**
     * If the view is gone, an empty Rect is returned.
     */
    override fun getVisibleRect(): Rect = Rect().also { view?.getGlobalVisibleRect(it) }
    /**
     * Delegates to the view model, whose reset-counter stream is what scrolls the list.
     */
    override fun refresh() = viewModel.resetCounterValue()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the holder exists as soon as the fragment is created, with
        // any saved scroll state.
        this.scrollStateHolder = ScrollStateHolder(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Tag under which DialogVisibilityController finds the progress dialog in
         * childFragmentManager.
         */
        private const val TAG_PROGRESS_DIALOG_TIPS = "TAG_PROGRESS_DIALOG_TIPS"
    }
}
