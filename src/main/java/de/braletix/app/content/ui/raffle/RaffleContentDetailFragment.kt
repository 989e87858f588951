/*
 * Shows a raffle's detail screen: a collapsing header with a swipeable pager and page indicator, a
 * list of content items, and a toolbar with back and favorite actions. The view model's LiveData
 * streams feed the header binder, the navigation handler, a progress-dialog controller and the
 * favorite menu item. User clicks go back to the view model, which answers with navigation targets
 * that become an up-navigation or a deep link. Scroll state survives recreation through a holder
 * written to the instance bundle, and the app bar's expanded flag is restored whenever the view is
 * rebuilt.
 */
package de.braletix.app.content.ui.raffle

import app.raffle3.RaffleContentDetailViewModel
import app.raffle3.RaffleContentDetailFragmentArgs
import app.raffle3.RaffleNavTarget as RaffleContentDetailNavigation
import de.braletix.app.R
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.deeplink3.deepLinkRouterQualifier
import app.di15.screenTypeQualifier
import app.dialog.DialogVisibilityController
import app.display.ScreenType
import app.extensions.DimenUtil.heightForAspectRatio as computeHeight
import app.extensions.observeBody
import app.favorite.state.FavoriteState
import app.progress.ui.ProgressDialogFragment
import app.resources2.Dimens
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.resources2.start
import app.scroll.ScrollStateHolder
import app.spacing.SpacingItemDecoration
import app.toolbar3.bindToolbar
import app.ui.extensions.getDrawableCompat as getDrawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.braletix.app.content.databinding.FragmentRaffleContentDetailBinding
import app.home.model2.HeaderContainer
import app.ui.adapter.DelegatingListAdapter
import app.ui.adapter.ItemAdapter as HeaderItemAdapter
import de.braletix.app.style.extension.getScreenWidth
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener

/**
 * Also acts as the visible-rect provider for the item visibility listener, so list items are
 * measured against this fragment's on-screen area.
 */
class RaffleContentDetailFragment : Fragment(LayoutIds.CONTENT_DETAIL),
    ItemVisibilityManager.VisibleRectProvider {

    companion object

    private val args: RaffleContentDetailFragmentArgs by navArgs()
    private val binding by viewBinding { FragmentRaffleContentDetailBinding.bind(requireView()) }

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())
    private val screenType: ScreenType by inject(screenTypeQualifier)

    /**
     * Kept on the fragment rather than the view, so it outlives a view rebuild and lets
     * onViewCreated restore the header at its last state.
     */
    private var appBarExpanded: Boolean = true
    /**
     * The navigation icon switches to the dark variant once the bar has scrolled to within 150px
     * of fully collapsed, and to the light one otherwise. For example, with totalScrollRange 400
     * the threshold is 250: an offset of -260 gives the dark icon and -100 the light one.
     */
    private val offsetListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { layout: AppBarLayout?, verticalOffset: Int ->
            appBarExpanded = verticalOffset == 0
            val totalHeight = layout!!.totalScrollRange
            val navAppearThreshold = totalHeight - 150
            if (Math.abs(verticalOffset) >= navAppearThreshold) {
                binding.toolbar.navigationIcon = context?.let { getDrawable(it, DrawableIds.ICON_DARK) }
            } else if (appBarExpanded or (Math.abs(verticalOffset) <= navAppearThreshold)) {
                binding.toolbar.navigationIcon = context?.let { getDrawable(it, DrawableIds.ICON_LIGHT) }
            }
        }

    /**
     * The raffle id from the navigation arguments is passed as the view model's construction
     * parameter, so each raffle gets a model bound to its id.
     */
    private val viewModel: RaffleContentDetailViewModel by viewModel {
        parametersOf(args.raffleId)
    }
    private lateinit var scrollStateHolder: ScrollStateHolder

    private var favorizationObserver: Observer<FavoriteState>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built from the saved bundle before anything else in the fragment runs, because
        // setupViews hands it to the list adapter and a lateinit read before this line would
        // throw.
        scrollStateHolder = ScrollStateHolder(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is consumed here; every other item returns false without going to
        // super.
        return when {
            item.itemId == android.R.id.home -> {
                viewModel.onPrimaryClick()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from another screen or from the background counts as
        // a new view.
        trackScreenView("content_detail_raffle")
        viewModel.trackRaffleView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        scrollStateHolder.save(outState)
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop, so icon updates only happen while the fragment is
        // started.
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    override fun onStop() {
        super.onStop()
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        ProgressDialogFragment.register(childFragmentManager, viewModel)

        // setupViews must run before the header observer, because onHeaderChanged casts the pager
        // adapter that setupViews installs.
        setupViews()
        observeBody(viewModel.getRaffleDetailLive(), ::onHeaderChanged)
        observeBody(viewModel.getNavigationEventsLiveData(), ::onNavigate)
        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController(
                ProgressDialogFragment::class,
                childFragmentManager,
                "TAG_PROGRESS_DIALOG_RAFFLE_CONTENT"
            )
        )

        setBackPressedHandler {
            viewModel.onPrimaryClick()
        }

        // Restores the remembered collapse state without animation, so a rebuilt view doesn't jump
        // back to expanded.
        binding.appBarLayout.setExpanded(appBarExpanded, false)
    }

    override fun getVisibleRect(): Rect {
        val result = Rect()
        // If the view is gone the rect stays empty, at all zeros.
        view?.getGlobalVisibleRect(result)
        return result
    }

    private fun updateHeaderHeight(ratio: Float) {
        var layoutHeight = computeHeight(getScreenWidth(), ratio)
        if (screenType.isTablet) {
            // Tablets get half the computed height, for example 800 becomes 400.
            layoutHeight /= 2
        }
        // Params are replaced only when the height really changes, so repeated header emissions
        // with the same ratio don't trigger a new layout pass.
        if (binding.appBarLayout.layoutParams.height != layoutHeight) {
            binding.appBarLayout.layoutParams =
                CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    layoutHeight
                )
        }
    }

    private fun onHeaderChanged(header: HeaderContainer) {
        bindToolbar(header, binding.toolbar, binding.collapsingToolbar)
        // With no aspect ratio the header keeps its current height.
        header.aspectRatio?.let { ratio ->
            updateHeaderHeight(ratio)
        }

        // The indicator appears only with two or more pages.
        binding.headerIndicator.isVisible = header.items.size > 1
        (binding.viewPager.adapter as HeaderItemAdapter).setItems(header.items)
    }

    private fun onNavigate(navTarget: RaffleContentDetailNavigation) {

        when (navTarget) {
            // Empty means there is nothing to open, so the screen closes by going up.
            RaffleContentDetailNavigation.Empty -> findNavController().navigateUp()

            is RaffleContentDetailNavigation.Link -> {
                deepLinkRouter.openDeepLink(activity, navTarget.url)
            }

            is RaffleContentDetailNavigation.RaffleForm -> {
                deepLinkRouter.openDeepLink(
                    activity,
                    DeepLinks.raffleFormLink(navTarget.raffleId)
                )
            }
        }

    }

    private fun setupViews() {
        binding.viewPager.adapter = HeaderItemAdapter()
        // The tab config does nothing, so the tabs carry no text and act only as page dots kept in
        // sync with the pager.
        TabLayoutMediator(binding.headerIndicator, binding.viewPager, { _, _ -> })
            .attach()

        binding.recyclerView.run {
            adapter =
                DelegatingListAdapter(viewLifecycleOwner, screenType, this@RaffleContentDetailFragment, scrollStateHolder)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(SpacingItemDecoration(context))

            // The fragment's view is used as the visible rect provider
            with(ItemVisibilityScrollListener) {
                // Visibility is tracked against the app bar's movement as well as the list, and
                // each item that becomes visible is reported to the view model.
                attachTo(binding.appBarLayout, this@RaffleContentDetailFragment) {
                    viewModel.onItemShown(it)
                } }
        }

        binding.toolbar.run {

            setNavigationOnClickListener { viewModel.onPrimaryClick() }
            inflateMenu(R.menu.menu_raffle_content_detail)
            // Only the right padding is changed, to the dimension resource, and the other three
            // sides are kept.
            setPadding(
                paddingLeft,
                paddingTop,
                this@RaffleContentDetailFragment.resources.getDimensionPixelSize(Dimens.RAFFLE_DIALOG_LAYOUT),
                paddingBottom
            )
            setOnMenuItemClickListener { item ->
                when {
                    item.itemId == ViewIds.FAVORITE_ACTION -> {
                        viewModel.onFavoriteRetryClick()
                        true
                    }
                    item.itemId == android.R.id.home -> {
                        viewModel.onPrimaryClick()
                        true
                    }
                    else -> false
                }
            }
        }

        // The item may be null if the inflated menu lacks it, so every use below goes through a
        // safe call.
        val item = binding.toolbar.menu.findItem(ViewIds.FAVORITE_ACTION)

        // The old observer is removed before a new one is added, so rebuilding the view doesn't
        // leave several observers on the same LiveData.
        favorizationObserver?.let { viewModel.getFavorizationLive().removeObserver(it) }
        favorizationObserver = observeBody(viewModel.getFavorizationLive()) { state ->
            item?.isVisible = state.iconRes != null
            val number = state.iconRes
            if (number != null && context != null) {
                item?.icon = context?.let { ContextCompat.getDrawable(it, number.toInt()) }
            }
        }
    }
}

/** The toolbar's favorite icon for a state; none while the raffle can't be favored. */
private val FavoriteState.iconRes: Int?
    get() = when (this) {
        // The when has no else branch, so adding a FavoriteState constant won't compile until it
        // is mapped here.
        FavoriteState.FAVORED -> R.drawable.ic_favored_dark
        FavoriteState.UNFAVORED -> R.drawable.ic_unfavored_dark
        FavoriteState.NOT_FAVORABLE -> null
    }
