/*
 * Shows the detail screen of one notification: a collapsing app bar holding a header pager with
 * tabs, above a content list, all fed by a view model keyed by the notification id from the
 * navigation arguments. Once the view exists, the view model's header, navigation-event and
 * loading-state streams are observed. Header updates resize the app bar and fill the pager, and
 * events either go up or open a deep link. Scroll state is created in onCreate and written on
 * save, and the app bar offset listener only runs between onStart and onStop.
 */
package de.braletix.app.content.ui.notification

import app.notification.detail.NotificationContentDetailViewModel
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.braletix.app.content.R
import de.braletix.app.content.databinding.FragmentNotificationContentDetailBinding
import app.resources2.start as loadContentModules
import app.home.model2.HeaderContainer
import app.ui.adapter.DelegatingListAdapter as ContentItemAdapter
import app.ui.adapter.ItemAdapter as HeaderItemAdapter
import de.braletix.app.style.extension.setBackPressedHandler as enableBackPressedHandler
import de.braletix.app.style.extension.getScreenWidth
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.spacing.SpacingItemDecoration as ItemSpaceDecoration
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.dialog.DialogVisibilityController
import app.toolbar3.bindToolbar as setupHeaderToolbar
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import app.di15.screenTypeQualifier
import app.scroll.ScrollStateHolder
import app.display.ScreenType
import app.extensions.DimenUtil as DisplayUtil
import app.notification.detail.DetailDestination as NotificationContentDetailNavigation
import app.notification.detail.NotificationContentDetailFragmentArgs
import app.extensions.observeBody
import app.ui.extensions.getDrawableCompat
import app.ui.extensions.hide as gone
import app.ui.extensions.show as visible
import ui.scroll.ItemVisibilityManager

/**
 * Also serves as the visible-rect source handed to the content adapter, reporting the on-screen
 * area of its root view.
 */
class NotificationContentDetailFragment :
    Fragment(R.layout.fragment_notification_content_detail),
    ItemVisibilityManager.VisibleRectProvider {

    private val args: NotificationContentDetailFragmentArgs by navArgs()

    private val binding by viewBinding { FragmentNotificationContentDetailBinding.bind(requireView()) }

    private val router: DeepLinkRouter by inject(deepLinkRouterQualifier())

    private val screenType: ScreenType by inject(screenTypeQualifier)

    /**
     * Lazily built on first access, so args are already available; the notification id is passed
     * as the view model's construction parameter.
     */
    private val detailViewModel: NotificationContentDetailViewModel by viewModel {
        parametersOf(args.notificationId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, before onCreate and before any of the lazy injected properties
        // above are first read.
        loadContentModules()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit holder exists before setupViews or
        // onSaveInstanceState use it; savedInstanceState is null on first creation.
        scrollStateHolder = ScrollStateHolder(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        scrollStateHolder.save(outState)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView(SCREEN_ID)
        // Refreshes on every resume, so coming back from an opened deep link reloads the content.
        detailViewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so icon swaps and expansion tracking happen only
        // while the fragment is started.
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

        // Must be registered before the state observer below can show the progress dialog through
        // childFragmentManager.
        ProgressDialogFragment.Launcher.register(childFragmentManager, detailViewModel)

        setupViews()

        detailViewModel.run {
            observeBody(headerStateData, ::onHeaderChanged)
            observeBody(eventsStateData, ::onNavigate)
            // Loading state toggles a ProgressDialogFragment under a fixed tag, letting the
            // controller find an existing dialog instead of stacking a second one.
            observeBody(
                stateLiveData,
                DialogVisibilityController(
                    ProgressDialogFragment::class,
                    childFragmentManager,
                    "TAG_PROGRESS_DIALOG_NOTIFICATION_CONTENT_DETAIL",
                ),
            )
        }
        // System back, toolbar navigation and the home menu item all go through closeDetail.
        enableBackPressedHandler {
            detailViewModel.closeDetail()
        }
        // Reapplies the last known expansion without animation; on first creation the field is
        // true, so the bar starts expanded.
        binding.appBarLayout.setExpanded(isAppBarExpanded, false)
    }

    private fun onHeaderChanged(header: HeaderContainer) {
        setupHeaderToolbar(header, binding.toolbar, binding.collapsingToolbar)
        // Only resize the header when an aspect ratio is known
        val aspectRatio = header.aspectRatio
        if (aspectRatio != null) {
            updateHeaderHeight(aspectRatio.toFloat())
        }
        binding.tabLayout.run {
            when {
                // The tab strip is shown only for two or more header items; zero or one item hides
                // it.
                header.items.size > 1 -> visible()
                else -> gone()
            }
        }

        (binding.viewPager.adapter as HeaderItemAdapter).setItems(header.items)
    }

    private fun updateHeaderHeight(aspectRatio: Float) {
        val height = DisplayUtil.heightForAspectRatio(getScreenWidth(), aspectRatio)
        // Replaces the layout params only when the height actually changes, avoiding a relayout on
        // repeated identical headers.
        if (binding.appBarLayout.layoutParams.height != height) {
            binding.appBarLayout.layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                height,
            )
        }
    }

    private fun onNavigate(event: NotificationContentDetailNavigation) {
        when (event) {
            // None means leave the screen; Link hands its url to the deep link router together
            // with the host activity.
            NotificationContentDetailNavigation.None -> findNavController().navigateUp()
            is NotificationContentDetailNavigation.Link -> router.openDeepLink(activity, event.url)
        }
    }

    private fun setupViews() {
        binding.viewPager.adapter = HeaderItemAdapter()
        // The empty configure callback gives the tabs no text or icon; they only mirror the pager
        // pages.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
        ) { _, _ ->
        }.attach()

        binding.recyclerView.run {
            adapter = ContentItemAdapter(
                viewLifecycleOwner,
                screenType,
                this@NotificationContentDetailFragment,
                scrollStateHolder,
            )

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // Change animations are off so in-place item updates redraw without a crossfade.
            ItemSpaceDecoration(context).also(::addItemDecoration)
        }

        binding.toolbar.run {
            setNavigationOnClickListener {
                detailViewModel.closeDetail()
            }
            setOnMenuItemClickListener { menuItem ->

                when (menuItem.itemId) {
                    android.R.id.home -> {
                        detailViewModel.closeDetail()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Returns an empty Rect when the view is gone, since getGlobalVisibleRect is then never
     * called.
     */
    override fun getVisibleRect(): Rect = Rect().also { view?.getGlobalVisibleRect(it) }

    private val offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            isAppBarExpanded = verticalOffset == 0
            // verticalOffset is 0 when fully expanded and grows negative while collapsing. With
            // totalScrollRange 600, seekPosition is 450, so offset -450 or beyond shows the black
            // arrow and offset -200 the accent arrow.
            val seekPosition = appBarLayout.totalScrollRange - 150
            if (abs(verticalOffset) >= seekPosition) {
                // Collapsed (or nearly): switch to the dark back icon
                binding.toolbar.navigationIcon = context?.let {
                    getDrawableCompat(it, R.drawable.content_obi_ic_arrow_back_black)
                }
            } else if (isAppBarExpanded || abs(verticalOffset) <= seekPosition) {
                binding.toolbar.navigationIcon = context?.let {
                    getDrawableCompat(it, R.drawable.content_obi_ic_arrow_back_accent)
                }
            }
        }
    /**
     * Kept on the fragment rather than in the bundle, so it survives view recreation but not
     * process recreation.
     */
    private var isAppBarExpanded = true

    private lateinit var scrollStateHolder: ScrollStateHolder

    companion object {
        /**
         * Sent to screen tracking on every resume.
         */
        private const val SCREEN_ID = "content_detail_notification"
    }
}
