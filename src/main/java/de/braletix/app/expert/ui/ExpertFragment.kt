/*
 * Shows a screen made of a Compose toolbar above a RecyclerView, fed by an ExpertViewModel.
 * onViewCreated binds the view, builds the Compose toolbar and the list, then observes the view
 * model. List items go to two adapters chained in one ConcatAdapter, events become deep links,
 * state drives a progress dialog, and dialog primary clicks become scroll positions. Scroll state
 * lives in a ScrollStateHolder that is restored in onCreate, saved in onSaveInstanceState and
 * handed to the delegating adapter.
 */
package de.braletix.app.expert.ui

import app.ui.adapter.DelegatingListAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import container.ExpertContainer
import de.braletix.app.expert.R
import app.binding6.CraftListBinding as FragmentExpertBinding
import app.advice.di.initialize as loadExpertModules
import de.braletix.app.style.R as StyleR
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.spacing.SpacingItemDecoration as SpacingDecoration
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.di15.screenTypeQualifier
import app.dialog.DialogVisibilityController
import app.display.ScreenType
import app.extensions.observeBody
import app.favorite.state.ListItem
import app.list2.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.progress.ui.ProgressDialogFragment
import app.refresh.Refreshable
import ui.scroll.VerticalOffsetScrollListener as ContentScrollListener
import scrolling.ItemDecoration
import scrolling.LocalItemDecoration
import app.scroll.ScrollStateHolder
import app.text.TextWrapper
import app.toolbar.Toolbar
import app.toolbar.ToolbarAction
import ui.scroll.ItemVisibilityScrollListener
import ui.scroll.ItemVisibilityManager as ItemVisibilityTracker
import expert.ui.ExpertScreenEvent as ExpertNavigation
import expert.ui.ExpertViewModel

class ExpertFragment : Fragment(R.layout.fragment_expert), ItemVisibilityTracker.VisibleRectProvider, Refreshable
{
    // Bound lazily from requireView(), so it may only be read between onViewCreated and
    // onDestroyView.
    private val binding by viewBinding { FragmentExpertBinding.bind(requireView()) }
    private val deepLinkRouter by inject<DeepLinkRouter>(deepLinkRouterQualifier())
    // Created once per fragment instance and reused by every view, unlike the two nullable
    // adapters below, which are rebuilt in setupRecyclerView for each view.
    private val itemAdapter by lazy { ItemAdapter() }
    private val screenType: ScreenType by inject(screenTypeQualifier)
    // The same instance goes to the scroll listener on the list and, through LocalItemDecoration,
    // to the Compose tree, so both sides share one object.
    private val itemDecoration = ItemDecoration()
    private val viewModel by viewModel<ExpertViewModel>()
    // Assigned in onCreate, so onSaveInstanceState and setupRecyclerView depend on onCreate having
    // run first.
    private lateinit var scrollStateHolder: ScrollStateHolder
    private var expertAdapter: DelegatingListAdapter? = null
    private var concatAdapter: ConcatAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores from the same bundle that scrollStateHolder.save writes into, so a recreated
        // fragment starts from the saved scroll state.
        scrollStateHolder = ScrollStateHolder(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The inject and viewModel delegates resolve lazily, so loading the modules here comes
        // before their first read in onViewCreated.
        loadExpertModules()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView(screenName = "expert")
        // Runs on every resume, not only the first one, so coming back to the screen triggers a
        // fresh load.
        viewModel.loadWelraRio()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes into the bundle after super has filled it, so the holder's entries sit alongside
        // the fragment's own saved state.
        scrollStateHolder.save(outState)
    }

    override fun onDestroyView() {
        // The binding is not read here: its view lifecycle has ended, and a read would bind the
        // old view again and keep it for the next one.
        concatAdapter?.removeAdapter(itemAdapter)
        // The next view builds a new ConcatAdapter in setupRecyclerView, so the old one is
        // dropped. Removing the long-lived itemAdapter first unhooks it from that old adapter.
        concatAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Lets LiveData used in the layout's binding expressions follow the view lifecycle rather
        // than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        ProgressDialogFragment.register(childFragmentManager, viewModel)
        setupComposeView()
        setupRecyclerView()
        // The observers are registered after setupRecyclerView, so the adapters they feed already
        // exist when the first values arrive.
        observeBody(viewModel.expertListLiveData, ::setContent)
        observeBody(viewModel.contentItemsLiveData, itemAdapter::setItems)
        observeBody(viewModel.events, ::onNavigate)
        // The controller observes stateLiveData and shows or hides the ProgressDialogFragment
        // under this tag in the child fragment manager.
        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController<ProgressDialogFragment>(
                dialogType = ProgressDialogFragment::class,
                fragmentManager = childFragmentManager,
                tag = "TAG_PROGRESS_DIALOG_EXPERT"
            )
        )
        observeBody(viewModel.dialogPrimaryClicksLiveData, ::onScrollToPosition)
    }

    // When there is no view, the returned Rect stays all zeros.
    override fun getVisibleRect() = Rect().also { out ->
        view?.getGlobalVisibleRect(out)
    }

    override fun refresh() = viewModel.onDialogPrimaryClick()

    private fun setupRecyclerView() {
        expertAdapter = DelegatingListAdapter(viewLifecycleOwner, screenType, this, scrollStateHolder)
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        binding.recyclerView.apply {
            // itemAdapter comes first, so its items take the lowest positions and expertAdapter's
            // items follow. Positions passed to onScrollToPosition count across both.
            adapter = ConcatAdapter(config, itemAdapter, expertAdapter).also { concatAdapter = it }
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(
                SpacingDecoration(
                    context,
                    false
                )
            )
            addOnScrollListener(
                ContentScrollListener(
                    itemDecoration
                )
            )
            with(ItemVisibilityScrollListener) {
                // Passes the fragment as the visible-rect provider, so item visibility is measured
                // against this fragment's on-screen area. The callback pushes the resulting title
                // id to the view model.
                attachTo(visibleRectProvider = this@ExpertFragment) { viewModel.setTitleResId(it) }
            }
        }
    }

    private fun setupComposeView() {
        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                val statusBarColor = colorResource(R.color.expert_status_bar)
                val systemUiController = rememberSystemUiController()
                // Each emission of expertInfoFlow recomposes the toolbar, which is how the badge
                // on the appointments action updates.
                val state by viewModel.expertInfoFlow.collectAsState()
                // Keyed on the controller and the colour, so the lambda is rebuilt only when one
                // of them changes. SideEffect then reapplies it after every successful
                // composition.
                val updateStatusBar = remember(systemUiController, statusBarColor) {
                    {
                        systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
                    }
                }
                SideEffect(updateStatusBar)
                // Composables below read the shared itemDecoration through LocalItemDecoration.
                CompositionLocalProvider(
                    LocalItemDecoration provides itemDecoration,
                ) {
                    ProvideWindowInsets {
                        ExpertContainer {
                            Toolbar(
                                modifier = Modifier
                                    // Keeps the toolbar below the status bar
                                    .composed {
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
                                        icon = R.drawable.ic_expert_appointments,
                                        contentDescription = StyleR.string.expert_appointments,
                                        isBadgeVisible = state.isNotificationBadgeVisible,
                                        onAction = { viewModel.onSelectExpertAppointments() }
                                    ),
                                    ToolbarAction.BorderIconAction(
                                        icon = R.drawable.ic_expert_inquiry,
                                        contentDescription = StyleR.string.expert_inquiry,
                                        onAction = { viewModel.onOpenFirstInquiry() }
                                    )
                                ),
                                false,
                                title = TextWrapper(R.string.expert_title)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onNavigate(navigation: ExpertNavigation) {
        // Every event except Link maps to a fixed deep link, while Link passes its own url through
        // unchanged. The activity argument is nullable here.
        when (navigation) {
            ExpertNavigation.OpenScheduledCalls -> deepLinkRouter.openDeepLink(activity, "obi-deeplink://expert/scheduledcalls")
            ExpertNavigation.OpenThreads -> deepLinkRouter.openDeepLink(activity, "obi-deeplink://inbox/threads")
            ExpertNavigation.CreateInquiry -> deepLinkRouter.openDeepLink(activity, "obi-deeplink://call/create-inquiry")
            is ExpertNavigation.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)
            ExpertNavigation.OpenNotifications -> deepLinkRouter.openDeepLink(activity, "obi-deeplink://inbox/notifications")
            ExpertNavigation.OpenProfile -> deepLinkRouter.openDeepLink(activity, "obi-deeplink://profile")
        }
    }

    private fun onScrollToPosition(position: Int) {
        // The position arrives from dialogPrimaryClicksLiveData and counts across both chained
        // adapters.
        binding.recyclerView.scrollToPosition(position)
    }

    private fun setContent(items: List<ListItem>) {
        // The safe call makes this a no-op while expertAdapter has not been created.
        expertAdapter?.setItems(items)
    }

    private companion object
}
