/*
 * Shows one content item as a collapsing header with a paged, tabbed set of header items above a
 * recycler list, driven by a Koin-provided ContentDetailViewModel built from the navigation
 * arguments. The view model's LiveData streams feed the header, navigation actions, the progress
 * dialog and the favorite icon. The toolbar swaps between an expanded and a collapsed menu as the
 * app bar scrolls, and the fragment fields isAppBarExpanded, lastVerticalOffset and
 * currentToolbarMode record which style is active. The offset listener is attached only between
 * onStart and onStop. The scroll state holder is created in onCreate and written back in
 * onSaveInstanceState.
 */
package de.braletix.app.content.ui.detail

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.annotation.MenuRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.braletix.app.content.R
import de.braletix.app.content.databinding.FragmentContentDetailBinding
import app.resources2.start
import app.home.model2.HeaderContainer
import app.ui.adapter.DelegatingListAdapter
import app.ui.adapter.ItemAdapter as HeaderItemAdapter
import de.braletix.app.style.extension.getScreenWidth
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.shareText
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.spacing.SpacingItemDecoration
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.di15.screenTypeQualifier
import app.dialog.DialogVisibilityController
import app.display.ScreenType
import app.ui.extensions.getDrawableCompat
import app.ui.extensions.hide
import app.ui.extensions.show
import app.favorite.state.FavoriteState
import app.toolbar3.bindToolbar
import app.dashboard.model.ContentIntention
import app.args.ContentDetailFragmentArgs
import app.args.ContentDetailViewModel
import app.args.NavAction as ContentDetailNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import app.scroll.ScrollStateHolder
import app.extensions.DimenUtil.heightForAspectRatio as computeHeight
import app.extensions.observeBody
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener
import kotlin.math.absoluteValue

/**
 * Implements VisibleRectProvider so the item visibility scroll listener can ask for the fragment's
 * on-screen area.
 */
internal class ContentDetailFragment : Fragment(R.layout.fragment_content_detail), ItemVisibilityManager.VisibleRectProvider {
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())
    private val layoutConfig: ScreenType by inject(screenTypeQualifier)
    private val args: ContentDetailFragmentArgs by navArgs()
    private val binding by viewBinding { FragmentContentDetailBinding.bind(requireView()) }
    private val detailViewModel: ContentDetailViewModel by viewModel {
        // The intention is matched by its key. A missing or unknown key falls back to
        // ContentIntention.PAGE.
        val intent = ContentIntention.values().firstOrNull { it.key == args.intention } ?: ContentIntention.PAGE
        parametersOf(intent, args.contentId)
    }

    /**
     * Built from the saved bundle, shared with the list adapter, and saved again in
     * onSaveInstanceState.
     */
    private lateinit var scrollStateHolder: ScrollStateHolder
    /**
     * Holds the current favorite observer, so that each updateFavoriteIcon call can remove it
     * before registering a new one.
     */
    private var stateObserver: Observer<FavoriteState>? = null
    private var isAppBarExpanded = true
    /**
     * Example: with totalScrollRange 600, maxOffset is 450. An offset of -500 selects the
     * collapsed menu, and -100 selects the expanded one. A repeated offset is skipped, and a menu
     * that is already shown is not inflated again. If totalScrollRange is below 150, maxOffset is
     * negative and every offset takes the collapsed branch.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (lastVerticalOffset != verticalOffset) {
            isAppBarExpanded = verticalOffset == 0
            lastVerticalOffset = verticalOffset
            // Toolbar style switches 150px before the app bar is fully collapsed
            val maxOffset = appBarLayout.totalScrollRange - 150
            val absVerticalOffset = verticalOffset.absoluteValue
            if (absVerticalOffset >= maxOffset && currentToolbarMode != R.menu.menu_content_detail_collapsed) {
                inflateToolbarMenu(R.menu.menu_content_detail_collapsed)
                binding.toolbar.navigationIcon = context?.getDrawableCompat(R.drawable.ic_back_light)
                // Inflating replaced the favorite item, so its icon and observer are bound again
                // with the collapsed style.
                updateFavoriteIcon(false)
            } else if ((isAppBarExpanded || absVerticalOffset < maxOffset) && currentToolbarMode != R.menu.menu_content_detail_expanded) {
                inflateToolbarMenu(R.menu.menu_content_detail_expanded)
                binding.toolbar.navigationIcon = context?.getDrawableCompat(R.drawable.ic_back_dark)
                updateFavoriteIcon(true)
            }
        }
    }

    /**
     * Height comes from the screen width and the aspect ratio and is halved on tablets. Layout
     * params, with full width, are replaced only when the height differs.
     */
    private fun applyHeaderHeight(aspectRatio: Float) {
        var headerHeight = computeHeight(getScreenWidth(), aspectRatio)
        if (layoutConfig.isTablet) {
            headerHeight /= 2
        }
        if (binding.appBarLayout.layoutParams.height != headerHeight) {
            binding.appBarLayout.layoutParams = CoordinatorLayout.LayoutParams(-1, headerHeight)
        }
    }

    /**
     * Starts at -1 and is reset to -1 in setupViews, so each new view begins from the same value.
     */
    private var lastVerticalOffset = -1
    /**
     * Menu resource currently inflated into the toolbar, or -1 before any inflation.
     */
    private var currentToolbarMode = -1

    private fun inflateToolbarMenu(@MenuRes res: Int) {
        currentToolbarMode = res
        // Cleared first because inflateMenu adds items to whatever the menu already holds.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(res)
    }

    /**
     * Returns an empty Rect when the view is gone.
     */
    override fun getVisibleRect(): Rect {
        val rect = Rect()
        view?.getGlobalVisibleRect(rect)
        return rect
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        start()
    }

    /**
     * The holder must exist before onViewCreated hands it to the list adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        scrollStateHolder = ScrollStateHolder(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("content_detail")
        // Runs on every resume, so returning to the screen counts as another view.
        detailViewModel.trackContentView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        scrollStateHolder.save(outState)
    }

    override fun onStart() {
        super.onStart()
        // Paired with removal in onStop, so toolbar styling reacts only while the fragment is
        // started.
        binding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onStop() {
        super.onStop()
        binding.appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = detailViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        ProgressDialogFragment.register(
            fragmentManager = childFragmentManager,
            listener = detailViewModel
        )
        // Views are set up before the observers below, because onHeaderChanged casts the pager
        // adapter that setupViews installs.
        setupViews()
        detailViewModel.run {
            observeBody(navigationLive, ::onHeaderChanged)
            observeBody(eventLive, ::onNavigate)

            // The controller receives each stateLiveData value and is given the progress dialog
            // class, the child fragment manager and the dialog tag.
            observeBody(
                stateLiveData, DialogVisibilityController<ProgressDialogFragment>(
                    ProgressDialogFragment::class, childFragmentManager, TAG_PROGRESS_DIALOG
                )
            )
        }
        // Back press goes to onFavoriteClick, as do the navigation icon and the home menu item.
        setBackPressedHandler { detailViewModel.onFavoriteClick() }
        // Restores the stored expansion without animation after view recreation.
        binding.appBarLayout.setExpanded(isAppBarExpanded, false)
    }

    private fun onHeaderChanged(headerContainer: HeaderContainer) {
        binding.apply {
            bindToolbar(headerContainer, toolbar, collapsingToolbar)
        }.also {
            headerContainer.aspectRatio?.let(::applyHeaderHeight)
            val tabLayout = it.tabLayout
            // The tabs stay hidden for zero or one header item.
            if (headerContainer.items.size > 1) tabLayout.show() else tabLayout.hide()
            val adapter = it.viewPager.adapter as HeaderItemAdapter
            adapter.setItems(headerContainer.items)
        }
    }

    /**
     * Dismiss pops the back stack, Link opens the URL through the deep link router, and Share
     * shares text. Any other action is ignored.
     */
    private fun onNavigate(navAction: ContentDetailNavigation) = when (navAction) {
        ContentDetailNavigation.Dismiss -> findNavController().popBackStack()
        is ContentDetailNavigation.Link -> deepLinkRouter.openDeepLink(activity, navAction.url)
        is ContentDetailNavigation.Share ->this.shareText( navAction.text)
        else -> {}
    }

    private fun setupViews() {
        lastVerticalOffset = -1
        binding.viewPager.adapter = HeaderItemAdapter()
        // Tabs need no configuration, the mediator only keeps them in sync with the pager
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
        }.attach()
        val detailRecyclerView = binding.recyclerView
        detailRecyclerView.adapter = DelegatingListAdapter(
            viewLifecycleOwner, layoutConfig, this, scrollStateHolder
        )
        (detailRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        detailRecyclerView.addItemDecoration(SpacingItemDecoration(detailRecyclerView.context))
        // Visible items are reported to onItemShown, using the app bar and this fragment's visible
        // rect.
        with(ItemVisibilityScrollListener) { detailRecyclerView.attachTo(
            appBarLayout = binding.appBarLayout,
            visibleRectProvider = this@ContentDetailFragment
        ) {
            detailViewModel.onItemShown(it)
        } }
        binding.toolbar.setNavigationOnClickListener { detailViewModel.onFavoriteClick() }
        // The first view starts with the collapsed menu. The offset listener switches it once
        // offsets arrive.
        inflateToolbarMenu(R.menu.menu_content_detail_collapsed)
        updateFavoriteIcon()
        // Only the end padding is replaced, taken from a dimension resource.
        binding.toolbar.setPadding(
            binding.toolbar.paddingLeft,
            binding.toolbar.paddingTop,
            resources.getDimensionPixelSize(R.dimen.toolbar_padding_end),
            binding.toolbar.paddingBottom,
        )
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_favorite -> {
                    // The favorite item triggers onDelayedRefresh on the view model.
                    detailViewModel.onDelayedRefresh()
                    true
                }

                R.id.action_share -> {
                    detailViewModel.onShareClick()
                    true
                }

                android.R.id.home -> {
                    detailViewModel.onFavoriteClick()
                    true
                }

                else -> false
            }
        }
    }

    /**
     * A null argument keeps the current expansion state. The item is looked up in the menu
     * currently inflated, and after every inflation this method must run again, or the observer
     * would keep updating an item that is no longer shown.
     */
    private fun updateFavoriteIcon(expanded: Boolean? = null) {
        isAppBarExpanded = expanded ?: isAppBarExpanded
        val favoriteItem = binding.toolbar.menu.findItem(R.id.action_favorite)
        stateObserver?.let { detailViewModel.favoriteStatusLive.removeObserver(it) }
        stateObserver = observeBody(detailViewModel.favoriteStatusLive) { favoriteStatus ->
            favoriteItem?.isVisible = favoriteStatus != FavoriteState.NOT_FAVORABLE
            when (favoriteStatus) {
                FavoriteState.FAVORED -> {
                    // Dark icons are used while the app bar is expanded and light icons while it
                    // is collapsed.
                    favoriteItem.icon = if (isAppBarExpanded) context?.getDrawableCompat(R.drawable.ic_favored_dark)
                    else context?.getDrawableCompat(R.drawable.ic_favored_light)
                }

                FavoriteState.UNFAVORED -> {
                    favoriteItem.icon = if (isAppBarExpanded) context?.getDrawableCompat(R.drawable.ic_unfavored_dark)
                    else context?.getDrawableCompat(R.drawable.ic_unfavored_light)
                }
                
                else -> {}
            }
        }
    }

    private companion object {
        /**
         * Identifies the progress dialog in the child fragment manager.
         */
        const val TAG_PROGRESS_DIALOG = "TAG_PROGRESS_DIALOG_CONTENT_DETAIL"
    }
}
