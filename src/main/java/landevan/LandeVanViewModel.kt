package landevan

import analytics.LandeVanTracking
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import carousel.CircularPosition
import click.ClickFilter
import contentactions.ContentCloseListener
import contentactions.ContentLinkListener
import contentclick.ContentClickHandler
import contentclose.SetContentCloseClicked
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.shop.PurchaseIntention
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import dialog.ProgressDialogState
import dialoghost.ProgressDialogHost
import dispatchers.DispatcherProvider
import emptystate.EmptyStates
import expert.ExpertFabHandler
import fab.expert.ExpertFabListener
import extensions.concat
import app.extensions.toFailure as toNetworkFailure
import favorites.FavorizationHandler
import featuretoggle.FeatureToggle
import feed.FeedItem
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
import mapping.MapLandeVan
import mapping.MapLandeVanContent
import mapping.MapFilterTags
import model.CalendarItem
import model.CareCalendarResult
import model.ChipItem
import app.analytics.limits.Month
import model.MonthItem
import model.TipsItem
import month.MonthProvider
import nps.NetPromoterScoreHandler
import app.content.LandeVan
import product.ContentProduct
import app.sharedcontent.dialog.AddProductDialogHandler
import progress.ProgressButtonListener
import progress.ProgressStates
import progress.ProgressViewState
import resources.Strings
import scroll.ContentScrollHandler
import app.sharedcontent.events.ContentScrollListener
import sliders.ProductSliderItem
import stream.StreamCareCalendar
import teasers.ArticleItem
import teasers.BannerItem
import teasers.CarouselItem
import teasers.HeadlineItem
import teasers.ImageItem
import teasers.LinkItem
import teasers.ProductListItem
import teasers.TeaserItem
import teasers.VideoItem
import text.ResolveText
import text.ResourceText
import app.analytics5.ItemBinder
import links.UrlClickListener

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
    private val tracker: ItemBinder,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val contentClickHandler: ContentClickHandler,
    private val contentScrollHandler: ContentScrollHandler,
    private val favorizationHandler: FavorizationHandler,
    private val valneVoHandler: NetPromoterScoreHandler
) : ViewModel(),
    ContentCloseListener,
    ContentLinkListener,
    UrlClickListener,
    ChipItem.Listener,
    TipsItem.Listener,
    ExpertFabListener,
    ProgressButtonListener,
    MonthItem.Listener,
    ProgressDialogHost,
    ContentScrollListener {

    /**
     * Holds the single active calendar collection so it can be cancelled before a restart.
     */
    private var landeVanJob: Job? = null
    /**
     * Last offset passed to onScrolled; used only to detect crossings of zero.
     */
    private var scrollOffset: Int = 0

    // Position in the circular month list
    var currentPosition: Int? = null
        private set
    private var inquiryTopic: String? = null

    private val _event = SingleLiveEvent<LandeVanEvent>()
    val event: LiveData<LandeVanEvent> = _event

    private val _monthItems = SingleLiveEvent<List<MonthItem>>()
    val monthItems: LiveData<List<MonthItem>> = _monthItems

    private val _currentMonthIndex = SingleLiveEvent<Int>()
    val currentMonthIndex: LiveData<Int> = _currentMonthIndex

    private val _scrollPosition = SingleLiveEvent<Int>()
    val scrollPosition: LiveData<Int> = _scrollPosition

    private val _progressState = MutableLiveData<ProgressViewState>(ProgressViewState.Hidden)
    val progressState: LiveData<ProgressViewState> = _progressState

    override val dialogState: MutableLiveData<ProgressDialogState> = MutableLiveData()

    private val _calendarItems = MutableLiveData<List<CalendarItem>>(emptyList())
    val calendarItems: LiveData<List<CalendarItem>> = _calendarItems

    private val _contentItems = MutableLiveData<List<FeedItem>>(emptyList())
    val contentItems: LiveData<List<FeedItem>> = _contentItems

    private val _scrollToTop = SingleLiveEvent<Unit>()
    val scrollToTop: LiveData<Unit> = _scrollToTop

    private val _isContentVisible = MutableLiveData(false)
    val isContentVisible: LiveData<Boolean> = _isContentVisible

    private val selectedChip = MutableStateFlow<ChipItem?>(null)
    private val selectedMonth = MutableStateFlow<Month?>(null)

    // Products of the last opened add-product dialog
    private var dialogProducts: List<ContentProduct> = emptyList()

    private val _isInquiryEnabled = MutableLiveData(false)
    val isInquiryEnabled: LiveData<Boolean> = _isInquiryEnabled

    init {
        addProductDialogHandler.register(this, dialogState::setValue)
        contentClickHandler.attach(this, valneVoHandler, this)
        contentScrollHandler.attach(this)
        expertFabHandler.attach(this, ResourceText(Strings.expertFabLabel))
        favorizationHandler.bind(viewModelScope)
        // Months and the selected month are set before any subscription starts. The calendar
        // stream itself is not started here; it starts only from reload() or the error retry.
        initMonths()
        subscribeCarePlanFeatureToggle()
        subscribeIsInquiryEnabled()
    }

    /**
     * Returns null when no month entry's raw value matches the selected month's key.
     */
    private fun findMonthEntry(calendar: LandeVan, month: Month?): LandeVan.MonthEntry? =
        calendar.months.firstOrNull { it.month.rawValue == month?.key }

    private fun initMonths() {
        _monthItems.value = monthProvider.getMonths().map { MonthItem(it, this) }
        selectInitialMonth()
    }

    private fun selectInitialMonth() {
        // A null initialMonthKey, or a key for which getMonth yields null, falls back to the
        // current month.
        val month = initialMonthKey?.let { monthProvider.getMonth(it) } ?: monthProvider.getCurrentMonth()
        // The month's index is added as an offset to CircularPosition.middle(12), so the start
        // position lies away from the list's first item rather than at it. onMonthItemClick later
        // replaces this with the adapter position that was tapped.
        currentPosition = CircularPosition.middle(12) + month.index
        selectedMonth.value = month
        // This publishes the month index, not currentPosition.
        _currentMonthIndex.value = selectedMonth.value?.index
    }

    private fun subscribeLandeVan() {
        _progressState.value = ProgressViewState.Loading()
        // Each reload or error retry calls this again. Cancelling the previous collection first
        // keeps only one combine running, so two streams never write into the same LiveData.
        landeVanJob?.cancel()
        // combine re-runs the mapping whenever any of the four sources emits. Changing the chip or
        // month only remaps the last calendar data; the calendar is not fetched again. Nothing is
        // emitted until every source has produced a value; selectedChip and selectedMonth always
        // have one because they are StateFlows.
        landeVanJob = combine(
            streamLandeVan.stream(carePlanId),
            selectedChip,
            selectedMonth,
            valneVoHandler.scores()
        ) { data, chip, month, score ->
            val closedContentIds = data.closedContentIds
            val feedback = data.feedback
            val favorites = data.favorites
            val calendar = data.calendar
            val monthEntry = findMonthEntry(calendar, month)
            val tags = mapFilterTags(calendar.tags, chip?.id, tagFilter)
            mapLandeVan(calendar, monthEntry, this, this, chip?.id, tags) to
                mapLandeVanContent(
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
                // Only Content and Empty change the screen. Any other result kind leaves the
                // progress state, items and FAB as they were, although the inquiry topic has
                // already been updated.
                if (result is CareCalendarResult.Content) {
                    tracker.unbind(LandeVanTracking.calendarLoaded())
                    expertFabHandler.setExtended(true)
                    expertFabHandler.setVisible(true)
                    _calendarItems.value = result.items
                    _contentItems.value = content
                    _progressState.value = ProgressViewState.Hidden
                    _isContentVisible.value = true
                } else if (result == CareCalendarResult.Empty) {
                    _progressState.value = EmptyStates.create(this)
                    expertFabHandler.setExtended(false)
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
                    ProgressStates.error(this@LandeVanViewModel)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeCarePlanFeatureToggle() {
        featureToggle.isCarePlanEnabled()
            .flowOn(DispatcherProvider.io())
            .onEach { isEnabled ->
                if (!isEnabled) {
                    // The screen closes as soon as the care plan toggle reports false.
                    _event.value = LandeVanEvent.Close
                }
            }
            .catch { throwable ->
                Logger.error(throwable.toString())
                // A failing toggle is treated like a disabled one and also closes the screen.
                _event.value = LandeVanEvent.Close
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeIsInquiryEnabled() {
        featureToggle.isInquiryEnabled()
            .flowOn(DispatcherProvider.io())
            .onEach { isEnabled ->
                _isInquiryEnabled.value = isEnabled
            }
            .catch { throwable ->
                Logger.error(throwable.toString())
                // If the toggle cannot be read, inquiries stay disabled.
                _isInquiryEnabled.value = false
            }
            .launchIn(viewModelScope)
    }

    private fun updateInquiryTopic(result: CareCalendarResult) {
        // The topic is cleared on every emission, so a topic from a previously shown month or chip
        // does not carry over to a result that has none.
        inquiryTopic = null
        if (result is CareCalendarResult.Content && result.hasInquiryTopic) {
            inquiryTopic = result.inquiryTopic
        }
    }

    override fun onChipItemClick(item: ChipItem) {
        tracker.unbind(LandeVanTracking.chipClick(item.filter.name))
        viewModelScope.launch {
            // selectedChip is a StateFlow, so tapping the chip that is already selected does not
            // trigger a new mapping.
            selectedChip.emit(item)
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.filter {
            when (button.id) {
                "default_error_primary" -> subscribeLandeVan()
                "empty_state_primary" -> {
                    tracker.unbind(LandeVanTracking.tipsClick())
                    _event.value = LandeVanEvent.OpenTips
                }
            }
        }
    }

    override fun onTipsClick(itemTips: TipsItem) {
        clickFilter.filter {
            tracker.unbind(LandeVanTracking.tipsClick())
            _event.value = LandeVanEvent.OpenTips
        }
    }

    override fun onExpertFabClick() {
        clickFilter.filter {
            tracker.unbind(LandeVanTracking.expertFabClick())
            val topics = selectedChip.value?.filter?.topics
            // A chip with exactly one topic takes precedence over the calendar's topic. For
            // example, topics ["x"] opens the inquiry with source "careplan.x". A chip with zero
            // or several topics falls through to inquiryTopic, and then to the plain "careplan"
            // source.
            if (topics != null && topics.size == 1) {
                _event.value = LandeVanEvent.OpenExpertInquiry(
                    resolveText.resolve(Strings.expertInquiryTitleWithTopic, topics[0]),
                    "careplan." + topics[0]
                )
            } else if (inquiryTopic != null) {
                _event.value = LandeVanEvent.OpenExpertInquiry(
                    resolveText.resolve(Strings.expertInquiryTitleWithTopic, inquiryTopic),
                    "careplan." + inquiryTopic
                )
            } else {
                _event.value = LandeVanEvent.OpenExpertInquiry(
                    resolveText.resolve(Strings.expertInquiryTitle),
                    "careplan"
                )
            }
        }
    }

    override fun onContentClose(id: String) {
        setContentCloseClicked(id)
    }

    fun onNavigateUp() {
        clickFilter.filter {
            _event.value = LandeVanEvent.NavigateUp
        }
    }

    fun reload() {
        tracker.bind(LandeVanTracking.screenView())
        subscribeLandeVan()
    }

    fun onScrolled(offset: Int) {
        if (calendarItems.value == null) {
            return
        }
        val previousOffset = scrollOffset
        // The FAB changes only when the offset crosses zero: it collapses on leaving the top and
        // extends on returning to it. Repeated offsets on the same side of zero leave it
        // untouched.
        if (previousOffset <= 0 && offset > 0) {
            expertFabHandler.setExtended(false)
        } else if (offset <= 0 && previousOffset > 0) {
            expertFabHandler.setExtended(true)
        }
        scrollOffset = offset
    }

    override fun onProgressDialogPrimaryClick(interaction: ProgressDialogState.Interaction) {
        clickFilter.filter {
            // The primary action runs on the IO dispatcher, while the secondary action below runs
            // directly in the click filter.
            viewModelScope.launch(DispatcherProvider.io()) {
                addProductDialogHandler.onPrimaryClick(interaction.id, dialogProducts)
            }
        }
    }

    override fun currentItems(): List<Any> = concat(calendarItems.value, contentItems.value)

    override fun onProgressDialogSecondaryClick(interaction: ProgressDialogState.Interaction) {
        clickFilter.filter {
            addProductDialogHandler.onSecondaryClick(interaction.id)
        }
    }

    override fun openUrl(url: String) {
        _event.value = LandeVanEvent.OpenUrl(url)
    }

    override fun onUrlClick(url: String) {
        clickFilter.filter {
            _event.value = LandeVanEvent.OpenUrl(url)
        }
    }

    override fun onMonthItemClick(item: MonthItem, position: Int) {
        tracker.unbind(LandeVanTracking.monthClick(item.month.key))
        // Set synchronously, before the coroutine runs, so currentPosition already reflects the
        // tap when this call returns.
        currentPosition = position
        viewModelScope.launch {
            selectedMonth.emit(item.month)
            // The scroll position, the scroll offset reset and scroll-to-top are published 100 ms
            // after the new month is emitted, not at the same moment.
            delay(100L)
            _scrollPosition.value = position
            // Resetting the offset to 0 extends the FAB, and a later positive offset collapses it
            // again.
            onScrolled(0)
            _scrollToTop.value = Unit
        }
    }

    override fun onContentAddProductDialog(intention: PurchaseIntention, products: List<ContentProduct>) {
        // Kept so the primary dialog button passes these same products to the handler. Each newly
        // opened dialog overwrites the list.
        dialogProducts = products
        viewModelScope.launch(DispatcherProvider.io()) {
            addProductDialogHandler.openDialog(intention, products)
        }
    }

    override fun onArticleScrolled(item: ArticleItem) {
        contentScrollHandler.onArticleScrolled(item)
    }

    override fun onImageScrolled(item: ImageItem) {
        contentScrollHandler.onImageScrolled(item)
    }

    override fun onLinkScrolled(item: LinkItem) {
        contentScrollHandler.onLinkScrolled(item)
    }

    override fun onHeadlineScrolled(item: HeadlineItem) {
        contentScrollHandler.onHeadlineScrolled(item)
    }

    override fun onVideoScrolled(item: VideoItem) {
        contentScrollHandler.onVideoScrolled(item)
    }

    fun onScrollStateChanged(state: Int) {
        contentScrollHandler.onScrollStateChanged(state)
    }

    override fun onProductSliderScrolled(item: ProductSliderItem) {
        contentScrollHandler.onProductSliderScrolled(item)
    }

    override fun onCarouselScrolled(item: CarouselItem) {
        contentScrollHandler.onCarouselScrolled(item)
    }

    override fun onBannerScrolled(item: BannerItem) {
        contentScrollHandler.onBannerScrolled(item)
    }

    override fun onTeaserScrolled(item: TeaserItem) {
        contentScrollHandler.onTeaserScrolled(item)
    }

    override fun onProductListScrolled(item: ProductListItem) {
        contentScrollHandler.onProductListScrolled(item)
    }

    companion object
}
