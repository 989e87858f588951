/*
 * Shows a horizontal month carousel above one vertical list that joins calendar items and content
 * items, all driven by a view model built from the navigation arguments. In onViewCreated,
 * observers push the view model's LiveData into the two list adapters, the carousel scroll
 * position, the expert callout and the progress dialog. Scroll offsets, shown items and menu
 * clicks flow back to the view model, and its events become deep links or a navigation action. The
 * scroll state holder is created in onCreate, handed to the content adapter and written out in
 * onSaveInstanceState.
 */
package de.braletix.app.careplan.ui.calendar

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation.PivotAnimator
import app.di12.AppModules
import careplan.R
import de.braletix.app.careplan.databinding.FragmentLandeVanBinding
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.ui.adapter.DelegatingListAdapter
import app.di15.ServiceKeys
import landevan.LandeVanEvent
import landevan.LandeVanFragmentArgs
import landevan.LandeVanItemDecoration
import landevan.LandeVanNavActions
import landevan.LandeVanViewModel
import app.dialog.DialogVisibilityController
import app.display.ScreenType
import app.extensions.observeAction
import app.extensions.observeBody
import app.items.CarouselAdapter
import app.items.ItemAdapter
import app.analytics.limits.AnalyticsLimits
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import app.scroll.ScrollStateHolder
import app.favorite.state.ListItem
import app.ui.extensions.applyStatusBarStyle
import app.binding.setVisible
import ui.scroll.ItemVisibilityManager
import ui.scroll.ItemVisibilityScrollListener

/**
 * Acts as the visible-rect provider for the item visibility tracking set up on the calendar list.
 */
class LandeVanFragment : Fragment(R.layout.fragment_care_calendar), ItemVisibilityManager.VisibleRectProvider {

    private val args: LandeVanFragmentArgs by navArgs()
    private val binding: FragmentLandeVanBinding by viewBinding { FragmentLandeVanBinding.bind(requireView()) }
    /**
     * Holds the observer added in the last onPrepareOptionsMenu so that it can be removed before a
     * new one is added.
     */
    private var expertCalloutObserver: Observer<Boolean>? = null
    /**
     * Assigned in onCreate; onSaveInstanceState and setupCalendarList read it, so it must exist
     * before either runs.
     */
    private lateinit var scrollStateHolder: ScrollStateHolder

    /**
     * The month, subscription and previewId arguments are passed to the view model when it is
     * first resolved.
     */
    private val calendarViewModel: LandeVanViewModel by viewModel { parametersOf(args.month, args.subscription, args.previewId) }
    private val deepLinkNavigator: DeepLinkRouter by inject(AppModule.deepLinkQualifier())
    private val calloutAnimator by lazy { PivotAnimator() }
    private val screenType: ScreenType by inject(ServiceKeys.screenTypeQualifier)

    /**
     * Both adapters stay null until setupCalendarList runs, and the setters use safe calls, so
     * data that arrives earlier is dropped.
     */
    private var contentAdapter: DelegatingListAdapter? = null
    private var calendarAdapter: ItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built from the saved bundle, so a recreated fragment gets back the scroll state it
        // saved.
        scrollStateHolder = ScrollStateHolder(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppModules.initialize()
        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        scrollStateHolder.save(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(calendarViewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)

        ProgressDialogFragment.register(childFragmentManager, calendarViewModel)

        applyStatusBarStyle(binding.rootLandeVan, binding.toolbarContainer)
        setupMonthView()
        setupCalendarList()

        calendarViewModel.run {
            observeBody(event) { onNavigate(it) }
            observeBody(currentMonthIndex) { monthScrollToPosition(it) }
            observeBody(scrollPosition) { monthSmoothScrollToPosition(it) }
            observeBody(calendarItems) { setLandeVanContent(it) }
            observeBody(contentItems) { setContent(it) }
            observeAction(scrollToTop) { onScrollToTop() }
            observeBody(expertFabHandler.enabled) { onShowExpertCallOut(it) }
            // The progress dialog is shown or hidden from stateLiveData and is looked up in the
            // child fragment manager by its tag.
            observeBody(stateLiveData, DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, TAG_PROGRESS_DIALOG))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.care_calendar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the expert item after forwarding the click; any other item returns false
            // and is left to other handlers.
            R.id.menu_expert -> true.also { calendarViewModel.onExpertFabClick() }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val expertMenu = menu.findItem(R.id.menu_expert)
        // The menu can be prepared more than once, so the observer of the previous menu item is removed first
        expertCalloutObserver?.let { calendarViewModel.isInquiryEnabled.removeObserver(it) }
        expertCalloutObserver = observeBody(calendarViewModel.isInquiryEnabled) { expertMenu.isVisible = it }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Fills the rect with the fragment view's on-screen area; with no view the rect stays empty.
     */
    override fun getVisibleRect(): Rect = Rect().also { view?.getGlobalVisibleRect(it) }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including returns from screens opened by deep links.
        calendarViewModel.reload()
    }

    /**
     * Restores the carousel position saved in the view model only when one is present.
     */
    private fun setupMonthView() = with(CarouselAdapter()) {
        binding.monthList.adapter = this
        binding.monthList.itemAnimator = null
        calendarViewModel.currentPosition?.let { setCurrentPosition(it) }
    }

    private fun setupCalendarList() {
        calendarAdapter = ItemAdapter()
        contentAdapter = DelegatingListAdapter(viewLifecycleOwner, screenType, this, scrollStateHolder)

        // View types are not isolated, so both adapters share one view type space and their type
        // ids must not collide.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        // Calendar items come first, followed by the content items.
        binding.calendarList.adapter = ConcatAdapter(config, calendarAdapter!!, contentAdapter!!)
        binding.calendarList.itemAnimator = null
        binding.calendarList.addItemDecoration(LandeVanItemDecoration(binding.calendarList.context))
        binding.calendarList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset is the total vertical scroll in pixels, so 0 means the list is at its
                // top.
                calendarViewModel.onScrolled(recyclerView.computeVerticalScrollOffset())
                // The divider is only shown once the list has been scrolled away from the top
                binding.divider.setVisible(recyclerView.computeVerticalScrollOffset() > 0)
            }
        })

        with(ItemVisibilityScrollListener) {
            // Each item that becomes visible within this fragment's rect is reported to the view
            // model.
            binding.calendarList.attachTo(visibleRectProvider = this@LandeVanFragment) { calendarViewModel.onItemShown(it) }
        }
    }

    private fun setLandeVanContent(list: List<AnalyticsLimits>) {
        calendarAdapter?.setItems(list)
    }

    private fun setContent(list: List<ListItem>) {
        contentAdapter?.setItems(list)
        // Rebinds the whole content list after each update.
        contentAdapter?.notifyDataSetChanged()
    }

    /**
     * Jumps without animation, and does nothing if the carousel adapter is not a CarouselAdapter.
     */
    private fun monthScrollToPosition(position: Int) {
        (binding.monthList.adapter as? CarouselAdapter)?.scrollToPosition(position)
    }

    /**
     * Unlike the jump above, this position change is animated.
     */
    private fun monthSmoothScrollToPosition(position: Int) {
        binding.monthList.smoothScrollToPosition(position)
    }

    /**
     * Every event becomes either a deep link opened from the host activity or a navigation action.
     */
    private fun onNavigate(destination: LandeVanEvent) {
        when (destination) {
            is LandeVanEvent.OpenExpertInquiry -> deepLinkNavigator.openDeepLink(activity, DeepLinks.inquirySubjectSourceLink(destination.subject, destination.source))
            is LandeVanEvent.OpenUrl -> deepLinkNavigator.openDeepLink(activity, destination.url)
            // Close opens a fixed deep link instead of popping the back stack; only NavigateUp
            // goes through the nav controller.
            LandeVanEvent.Close -> deepLinkNavigator.openDeepLink(activity, "shop-deeplink://discover")
            LandeVanEvent.NavigateUp -> findNavController().navigateSafely(LandeVanNavActions.closeAction())
            LandeVanEvent.OpenTips -> deepLinkNavigator.openDeepLink(activity, "app-deeplink://tips")
        }
    }

    /**
     * Animates the combined list back to its first item.
     */
    private fun onScrollToTop() = binding.calendarList.smoothScrollToPosition(0)

    private fun onShowExpertCallOut(visible: Boolean) {
        calloutAnimator.apply {
            // A running animation is cancelled first so that show and hide never overlap on the
            // callout.
            cancel()
            if (visible) show(binding.expertFab.expertCallOut, PivotAnimator.Pivot.Start) else hide(binding.expertFab.expertCallOut, PivotAnimator.Pivot.Start)
        }
    }

    private companion object {
        /**
         * Tag under which the progress dialog is found in the child fragment manager.
         */
        private const val TAG_PROGRESS_DIALOG = "TAG_PROGRESS_DIALOG"
    }
}
