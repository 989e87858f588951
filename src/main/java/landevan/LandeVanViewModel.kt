/*
 * Combines a streamed care calendar with the selected filter chip, the selected month and a rating
 * value into chip and content lists. It exposes those lists, along with progress, visibility and
 * one-shot event state, as LiveData. Construction wires the dialog, content-click, scroll and
 * favorization handlers to this instance, builds the month list and starts the feature-toggle
 * subscriptions. The calendar stream itself starts only when reload or the error retry button
 * calls subscribeLandeVan. User input arrives through the listener overrides, which either emit
 * into the chip and month state flows that re-run the combine or post LandeVanEvent values for the
 * view.
 */
package landevan

import careplan.expertEntryClicked
import careplan.expertEntryViewed
import careplan.filterClicked
import careplan.monthClicked
import careplan.calendarScreen
import careplan.tipsClicked
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.list5.LoopOffsetCalculator
import app.throttle.ThrottledInvoker as ClickFilter
import de.braletix.app.sharedcontent.ui.common.ContentCloseListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener as ContentLinkListener
import app.sharedcontent.ContentPresenter as ContentClickHandler
import app.di3.MarkBubbleSeenUseCase as SetContentCloseClicked
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.shop.AddProductAction as PurchaseIntention
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.progress.state.ProgressState as ProgressDialogState
import app.progress.ui.ProgressDialogView as ProgressDialogHost
import app.coroutines.AppDispatchers as DispatcherProvider
import app.progress.ui2.ProgressStateFactory
import fab.expert.ExpertFab as ExpertFabHandler
import fab.expert.ExpertFabListener
import extensions.concat
import app.extensions.toFailure as toNetworkFailure
import app.favorite.listener.ContentFavorizationHandler as FavorizationHandler
import featuretoggle.FeatureToggle
import app.favorite.state.ListItem as FeedItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import logging.Logger
import care.mapper.ChipListBuilder as MapLandeVan
import care.mapper.CareItemMapper as MapLandeVanContent
import care.mapper.FilterTagResolver as MapFilterTags
import app.analytics.limits.AnalyticsLimits as CalendarItem
import app.analytics.limits.LandeVanUiState as CareCalendarResult
import app.analytics.limits.ChipItemModel as ChipItem
import app.analytics.limits.Month
import app.analytics.limits.MonthItemModel as MonthItem
import app.analytics.limits.EmptyTipsItemModel as TipsItem
import app.calendar.MonthLookup as MonthProvider
import app.tracking.StarRatingTracker as NetPromoterScoreHandler
import app.content.LandeVan
import app.common.QuantityProduct as ContentProduct
import app.sharedcontent.dialog.AddProductDialogHandler
import progress.ProgressButtonItemModel as ProgressButtonListener
import progress.ViewStateFactory as ProgressStates
import progress.ViewItem as ProgressViewState
import resources.Strings
import app.sharedcontent.events.ScrollableItemsTracker as ContentScrollHandler
import app.sharedcontent.events.ContentScrollListener
import app.card.model.ProductOfferItemModel as ProductSliderItem
import app.care.StreamLandeVanUseCase as StreamCareCalendar
import app.card.model.CardItemModel as ArticleItem
import app.card.model.InfiniteAttributedListCardItemModel as BannerItem
import app.card.model.CircleImageItemModel as CarouselItem
import app.card.model.TopImageCardItemModel as HeadlineItem
import app.card.model.ImageCardPageItemModel as ImageItem
import app.card.model.BackgroundImageCtaCardItemModel as LinkItem
import app.feed.items.FavorizableItemModel as ProductListItem
import app.card.model.RecommendationCardItemModel as TeaserItem
import app.card.model.BottomInfoImageCardItemModel as VideoItem
import app.text.TextResolver as ResolveText
import app.text.TextWrapper as ResourceText
import app.content.mapper.ScrollListener
import app.sharedcontent.events.ScrollableItemsProvider
import app.analytics5.ScreenEventTracker
import links.UrlClickListener

/**
 * Implements the many listener interfaces so that it can pass itself as the callback to item
 * models, handlers and progress states.
 */
class LandeVanViewModel(
    private val clickFilter: ClickFilter,
    val expertFabHandler: ExpertFabHandler,
    private val featureToggle: FeatureToggle,
    private val mapLandeVan: MapLandeVan,
    private val mapLandeVanContent: MapLandeVanContent,
    private val mapFilterTags: MapFilterTags,
    private val monthProvider: MonthProvider,
    private val carePlanId: String?,
    private val initialMonthKey: String?,
    private val tagFilter: String?,
    private val resolveText: ResolveText,
    private val setContentCloseClicked: SetContentCloseClicked,
    private val streamLandeVan: StreamCareCalendar,
    private val tracker: ScreenEventTracker,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val contentClickHandler: ContentClickHandler,
    private val contentScrollHandler: ContentScrollHandler,
    private val favorizationHandler: FavorizationHandler,
    private val valneVoHandler: NetPromoterScoreHandler
) : ViewModel(),
    ContentCloseListener,
    ContentLinkListener,
    UrlClickListener,
    ChipItem.ChipListener,
    TipsItem.EmptyTipsListener,
    ExpertFabListener,
    ProgressButtonListener,
    MonthItem.MonthListener,
    ProgressDialogHost,
    ContentScrollListener, ScrollListener, ScrollableItemsProvider {

    /**
     * Holds the running calendar collection so that subscribeLandeVan can cancel it before
     * starting a new one; otherwise two collections would write the same LiveData.
     */
    private var landeVanJob: Job? = null
    /**
     * Last offset passed to onScrolled; only a crossing of zero, in either direction, changes the
     * FAB's enabled state.
     */
    private var scrollOffset: Int = 0

    // Position in the circular month list
    var currentPosition: Int? = null
        /**
         * Only selectInitialMonth and onMonthClick assign it.
         */
        private set
    /**
     * Topic taken from the last calendar result that had a single filter; onExpertFabClick falls
     * back to it when the selected chip does not carry exactly one tag.
     */
    private var inquiryTopic: String? = null

    /**
     * Carries the navigation requests: Close, OpenTips, OpenExpertInquiry, NavigateUp and OpenUrl.
     */
    private val _event = SingleLiveEvent<LandeVanEvent>()
    val event: LiveData<LandeVanEvent> = _event

    /**
     * Set once by initMonths and never updated afterwards.
     */
    private val _monthItems = SingleLiveEvent<List<MonthItem>>()
    val monthItems: LiveData<List<MonthItem>> = _monthItems

    /**
     * Reports only the initial month's position; later month clicks are reported through
     * _scrollPosition instead.
     */
    private val _currentMonthIndex = SingleLiveEvent<Int>()
    val currentMonthIndex: LiveData<Int> = _currentMonthIndex

    private val _scrollPosition = SingleLiveEvent<Int>()
    val scrollPosition: LiveData<Int> = _scrollPosition

    /**
     * Switches to ProgressItem while the calendar loads, back to EmptyItem on data, and to an
     * empty, no-connection or generic error state otherwise.
     */
    private val _progressState = MutableLiveData<ProgressViewState>(ProgressViewState.EmptyItem)
    val progressState: LiveData<ProgressViewState> = _progressState

    /**
     * Its setter is handed to addProductDialogHandler in init, so the handler drives the dialog
     * state.
     */
    override val stateLiveData: MutableLiveData<ProgressDialogState> = MutableLiveData()

    /**
     * Replaced only when a LandeVanData result arrives; an Empty result keeps the old list and
     * hides the content instead.
     */
    private val _calendarItems = MutableLiveData<List<CalendarItem>>(emptyList())
    val calendarItems: LiveData<List<CalendarItem>> = _calendarItems

    private val _contentItems = MutableLiveData<List<FeedItem>>(emptyList())
    val contentItems: LiveData<List<FeedItem>> = _contentItems

    private val _scrollToTop = SingleLiveEvent<Unit>()
    val scrollToTop: LiveData<Unit> = _scrollToTop

    /**
     * Stays false until the first LandeVanData result arrives.
     */
    private val _isContentVisible = MutableLiveData(false)
    val isContentVisible: LiveData<Boolean> = _isContentVisible

    /**
     * Both flows are inputs of the calendar combine; null means nothing is selected yet. Because
     * StateFlow ignores an equal value, re-selecting the same item does not rebuild the lists.
     */
    private val selectedChip = MutableStateFlow<ChipItem?>(null)
    private val selectedMonth = MutableStateFlow<Month?>(null)

    // Products of the last opened add-product dialog
    private var dialogProducts: List<ContentProduct> = emptyList()

    /**
     * Stays false until the toggle stream emits, and is reset to false after a stream error.
     */
    private val _isInquiryEnabled = MutableLiveData(false)
    val isInquiryEnabled: LiveData<Boolean> = _isInquiryEnabled

    /**
     * Handlers are wired first, then initMonths sets selectedMonth before any calendar
     * subscription can read it; the calendar stream is not started here.
     */
    init {
        addProductDialogHandler.setListeners(this, stateLiveData::setValue)
        contentClickHandler.setListeners(this, valneVoHandler, this)
        contentScrollHandler.setItemsProvider(this)
        expertFabHandler.showCallout(this, ResourceText(Strings.expertFabLabel))
        favorizationHandler.attach(viewModelScope)
        initMonths()
        subscribeCarePlanFeatureToggle()
        subscribeIsInquiryEnabled()
    }

    /**
     * Matches the month entry's rawValue against the month's tag; a null month or a missing entry
     * yields null.
     */
    private fun findMonthEntry(calendar: LandeVan, month: Month?): LandeVan.CareMonth? =
        calendar.careMonths.firstOrNull { it.month.rawValue == month?.tag }

    private fun initMonths() {
        // Each month item gets this view model as its click listener.
        _monthItems.value = monthProvider.getMonths().map { MonthItem(it, this) }
        selectInitialMonth()
    }

    private fun selectInitialMonth() {
        // Falls back to the current month when initialMonthKey is null or the lookup returns null.
        val month = initialMonthKey?.let { monthProvider.findMonthByName(it) } ?: monthProvider.getCurrentMonth()
        // Adds the month's position to the loop start offset for a 12-entry loop; for example, an
        // offset of 24 and a month position of 3 give 27.
        currentPosition = LoopOffsetCalculator.INSTANCE.loopStartOffset(12) + month.position
        selectedMonth.value = month
        // Reads back the month just assigned, so the value equals month.position.
        _currentMonthIndex.value = selectedMonth.value?.position
    }

    private fun subscribeLandeVan() {
        // Shows loading before the first combined value arrives.
        _progressState.value = ProgressViewState.ProgressItem()
        landeVanJob?.cancel()
        // Re-runs the lambda whenever any of the four inputs emits, but only after every input has
        // emitted at least once, so nothing appears until the rating flow has produced a value.
        landeVanJob = combine(
            streamLandeVan.streamLandeVan(carePlanId),
            selectedChip,
            selectedMonth,
            valneVoHandler.selectedValueFlow
        ) { data, chip, month, score ->
            val closedContentIds = data.closableIds
            val feedback = data.feedback
            val favorites = data.favorites
            val calendar = data.landeVan
            // The entry may be null, and both mappers receive it as it is.
            val monthEntry = findMonthEntry(calendar, month)
            // Chooses the tags from the chip position or from the tagFilter passed at
            // construction.
            val tags = mapFilterTags.selectTags(calendar.filterChips, chip?.position, tagFilter)
            // Pairs the chip-list result with the content items, so that onEach can destructure
            // them.
            mapLandeVan.buildChipList(calendar, monthEntry, this, this, chip?.position, tags) to
                mapLandeVanContent.buildItems(
                    closedContentIds,
                    contentClickHandler,
                    feedback,
                    monthEntry,
                    favorites,
                    favorizationHandler,
                    tags,
                    valneVoHandler,
                    score,
                    contentScrollHandler,
                    1
                )
        }
            .flowOn(DispatcherProvider.io())
            .onEach { (result, content) ->
                updateInquiryTopic(result)
                // On every data emission the expert entry is tracked and the FAB is enabled and
                // shown.
                if (result is CareCalendarResult.LandeVanData) {
                    tracker.trackEvent(expertEntryViewed())
                    expertFabHandler.setEnabled(true)
                    expertFabHandler.setVisible(true)
                    _calendarItems.value = result.list
                    _contentItems.value = content
                    _progressState.value = ProgressViewState.EmptyItem
                    _isContentVisible.value = true
                } else if (result == CareCalendarResult.Empty) {
                    // Passes this as the state's listener, so its button clicks return through
                    // onClick.
                    _progressState.value = ProgressStateFactory.emptyState(this)
                    expertFabHandler.setEnabled(false)
                    expertFabHandler.setVisible(false)
                    _isContentVisible.value = false
                }
            }
            .catch { throwable ->
                Logger.error(throwable.toString())
                // catch ends the collection, so no more updates arrive after an error. The
                // "default_error_primary" button restarts it through subscribeLandeVan. An
                // unknown host shows the no-connection state; any other failure shows the generic
                // error.
                _progressState.value = if (throwable.toNetworkFailure() == NetworkFailure.UnknownHost) {
                    ProgressStates.noConnection(this@LandeVanViewModel)
                } else {
                    ProgressStates.genericError(this@LandeVanViewModel)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Closes the screen when the toggle emits false or the stream fails; a true value does
     * nothing.
     */
    private fun subscribeCarePlanFeatureToggle() {
        featureToggle.streamCarePlanActive()
            .flowOn(DispatcherProvider.io())
            .onEach { isEnabled ->
                if (!isEnabled) {
                    _event.value = LandeVanEvent.Close
                }
            }
            .catch { throwable ->
                Logger.error(throwable.toString())
                _event.value = LandeVanEvent.Close
            }
            .launchIn(viewModelScope)
    }

    /**
     * Mirrors the inquiry toggle directly into LiveData.
     */
    private fun subscribeIsInquiryEnabled() {
        featureToggle.streamInquiryEnabled()
            .flowOn(DispatcherProvider.io())
            .onEach { isEnabled ->
                _isInquiryEnabled.value = isEnabled
            }
            .catch { throwable ->
                Logger.error(throwable.toString())
                _isInquiryEnabled.value = false
            }
            .launchIn(viewModelScope)
    }

    private fun updateInquiryTopic(result: CareCalendarResult) {
        // Cleared on every result, so a topic from an earlier single-filter result does not
        // outlive a multi-filter one.
        inquiryTopic = null
        if (result is CareCalendarResult.LandeVanData && result.isSingleFilter) {
            inquiryTopic = result.singleFilterTag
        }
    }

    /**
     * The click is tracked every time, even when the same chip is tapped again and the lists do
     * not change.
     */
    override fun onChipClick(item: ChipItem) {
        tracker.trackEvent(filterClicked(item.filterChip.title))
        viewModelScope.launch {
            selectedChip.emit(item)
        }
    }

    /**
     * Throttled; a button tag other than the two handled here is ignored.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.throttle {
            when (button.tag) {
                "default_error_primary" -> subscribeLandeVan()
                "empty_state_primary" -> {
                    tracker.trackEvent(tipsClicked())
                    _event.value = LandeVanEvent.OpenTips
                }
            }
        }
    }

    override fun onEmptyTipsClicked(item: TipsItem) {
        clickFilter.throttle {
            tracker.trackEvent(tipsClicked())
            _event.value = LandeVanEvent.OpenTips
        }
    }

    /**
     * Chooses the inquiry target in order. A selected chip with exactly one tag, say "x", gives
     * the topic "careplan.x". Otherwise the topic from the last result is used, and failing that
     * the plain "careplan".
     */
    override fun onExpertFabClick() {
        clickFilter.throttle {
            tracker.trackEvent(expertEntryClicked())
            val topics = selectedChip.value?.filterChip?.tags
            if (topics != null && topics.size == 1) {
                _event.value = LandeVanEvent.OpenExpertInquiry(
                    resolveText.getText(Strings.expertInquiryTitleWithTopic, topics[0]),
                    "careplan." + topics[0]
                )
            } else if (inquiryTopic != null) {
                // orEmpty is used because the mutable property cannot be smart-cast after the null
                // check.
                _event.value = LandeVanEvent.OpenExpertInquiry(
                    resolveText.getText(Strings.expertInquiryTitleWithTopic, inquiryTopic.orEmpty()),
                    "careplan." + inquiryTopic
                )
            } else {
                _event.value = LandeVanEvent.OpenExpertInquiry(
                    resolveText.getText(Strings.expertInquiryTitle),
                    "careplan"
                )
            }
        }
    }

    /**
     * Only marks the id as seen; it does not itself remove the item from the lists.
     */
    override fun onContentClose(id: String) {
        setContentCloseClicked.markSeen(id)
    }

    fun onNavigateUp() {
        clickFilter.throttle {
            _event.value = LandeVanEvent.NavigateUp
        }
    }

    /**
     * Tracks the screen each time it is called and restarts the calendar stream, cancelling any
     * earlier one.
     */
    fun reload() {
        tracker.trackScreen(calendarScreen())
        subscribeLandeVan()
    }

    /**
     * Example: moving from 0 to 50 disables the FAB, moving from 50 to 80 changes nothing, and
     * moving from 80 back to 0 enables it again.
     */
    fun onScrolled(offset: Int) {
        if (calendarItems.value == null) {
            return
        }
        val previousOffset = scrollOffset
        if (previousOffset <= 0 && offset > 0) {
            expertFabHandler.setEnabled(false)
        } else if (offset <= 0 && previousOffset > 0) {
            expertFabHandler.setEnabled(true)
        }
        scrollOffset = offset
    }

    /**
     * Uses the products stored by the most recent onContentAddProductDialog call and runs on the
     * IO dispatcher.
     */
    override fun onInteraction(interaction: ProgressDialogState.Interaction) {
        clickFilter.throttle {
            viewModelScope.launch(DispatcherProvider.io()) {
                addProductDialogHandler.onDialogPrimaryClick(interaction.interactionTag, dialogProducts)
            }
        }
    }

    /**
     * Returns the calendar items followed by the content items, the list the scroll handler reads
     * back.
     */
    override fun scrollableItems(): List<Any> = concat(calendarItems.value, contentItems.value)

    /**
     * Throttled; only notifies the dialog handler that the dialog with this tag was dismissed.
     */
    override fun onUrlInteraction(interaction: ProgressDialogState.Interaction) {
        clickFilter.throttle {
            addProductDialogHandler.notifyDismissed(interaction.interactionTag)
        }
    }

    /**
     * Unlike onUrlClick, this path is not throttled.
     */
    override fun openUrl(url: String) {
        _event.value = LandeVanEvent.OpenUrl(url)
    }

    override fun onUrlClick(url: String) {
        clickFilter.throttle {
            _event.value = LandeVanEvent.OpenUrl(url)
        }
    }

    /**
     * The position is stored immediately. After the month is emitted, a 100 ms delay passes before
     * the scroll position is posted. onScrolled(0) then re-enables the FAB if scrolling had
     * disabled it, and the list is asked to scroll to the top.
     */
    override fun onMonthClick(item: MonthItem, position: Int) {
        tracker.trackEvent(monthClicked(item.month.tag))
        currentPosition = position
        viewModelScope.launch {
            selectedMonth.emit(item.month)
            delay(100L)
            _scrollPosition.value = position
            onScrolled(0)
            _scrollToTop.value = Unit
        }
    }

    override fun onContentAddProductDialog(intention: PurchaseIntention, products: List<ContentProduct>) {
        // Stored before the request starts, so that a later dialog interaction acts on these same
        // products.
        dialogProducts = products
        viewModelScope.launch(DispatcherProvider.io()) {
            addProductDialogHandler.executeRequest(intention, products)
        }
    }

    /**
     * This and the following scroll callbacks forward unchanged to contentScrollHandler.
     */
    override fun onScroll(item: ArticleItem) {
        contentScrollHandler.onScroll(item)
    }

    override fun onScrolled(item: ImageItem) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScrolled(item: LinkItem) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onTopImageCardScroll(item: HeadlineItem) {
        contentScrollHandler.onTopImageCardScroll(item)
    }

    override fun onScrolled(item: VideoItem) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onItemShown(lastPosition: Int) {
        contentScrollHandler.onItemShown(lastPosition)
    }

    override fun onProductScroll(item: ProductSliderItem) {
        contentScrollHandler.onProductScroll(item)
    }

    override fun onScrolled(item: CarouselItem) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScrolled(item: BannerItem) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onItemScrolled(item: TeaserItem) {
        contentScrollHandler.onItemScrolled(item)
    }

    override fun onProductScroll(item: ProductListItem) {
        contentScrollHandler.onProductScroll(item)
    }

    companion object
}
