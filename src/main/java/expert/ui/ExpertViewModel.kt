/*
 * Drives the Expert tab from several streams. init starts the flows for the inquiry toggle, the
 * notification badge and the header row, which combines settings with the thread and inquiry
 * counts. loadWelraRio maps the recommended content separately and turns each load into progress,
 * data or an error state. Clicks run through the throttled invoker, then track and emit an
 * ExpertScreenEvent. The add-product dialog keeps the products of its last request for its primary
 * button.
 */
package expert.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.common.QuantityProduct
import app.content.mapper.ContentListMapper
import app.coroutines.AppDispatchers
import app.di3.MarkBubbleSeenUseCase
import app.di7.ShowDefaultExpertsMenuUseCase
import app.di7.StreamInquiryCountUseCase
import app.di7.StreamThreadCountUseCase
import app.di7.StreamWelraRioUseCase
import app.expert.ExpertHeaderItemModel
import app.expert.ExpertHeaderItemModel.MenuType
import app.expert.ExpertItem
import app.extensions.toFailure
import app.favorite.listener.ContentFavorizationHandler
import app.favorite.state.ListItem
import app.livedata.SingleLiveEvent
import app.mapper.InquiryAction
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.settings.SettingsFlowProvider
import app.sharedcontent.ContentPresenter
import app.sharedcontent.dialog.AddProductDialogHandler
import app.sharedcontent.events.ScrollableItemsProvider
import app.sharedcontent.events.ScrollableItemsTracker
import app.text.TextWrapperFactory
import app.throttle.ThrottledInvoker
import app.tracking.StarRatingTracker
import app.tracking3.EventTracker
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.sharedcontent.ui.common.ContentCloseListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import expert.tracking.inboxTrackingEvent
import expert.tracking.trackingEventFor
import featuretoggle.FeatureToggle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import notification.StreamHasNewUnreadNotificationsUseCase
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

/**
 * The Expert tab: the expert menu header (call, mail and inquiry types with the open counts), the
 * recommended content below it and the toolbar badge.
 */
class ExpertViewModel(
    private val throttledInvoker: ThrottledInvoker,
    featureToggle: FeatureToggle,
    expertAbProvider: SettingsFlowProvider,
    private val contentMapper: ContentListMapper,
    private val markBubbleSeenUseCase: MarkBubbleSeenUseCase,
    private val showDefaultExpertsMenuUseCase: ShowDefaultExpertsMenuUseCase,
    streamInquiryCountUseCase: StreamInquiryCountUseCase,
    private val streamWelraRioUseCase: StreamWelraRioUseCase,
    streamHasNewUnreadNotificationsUseCase: StreamHasNewUnreadNotificationsUseCase,
    streamThreadCountUseCase: StreamThreadCountUseCase,
    private val screenEventTracker: ScreenEventTracker,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val contentPresenter: ContentPresenter,
    private val scrollableItemsTracker: ScrollableItemsTracker,
    private val contentFavorizationHandler: ContentFavorizationHandler,
    private val starRatingTracker: StarRatingTracker,
    private val tracker: EventTracker,
) : ViewModel(),
    ExpertHeaderItemModel.ClickListener,
    ContentNavigationListener,
    ContentCloseListener,
    ScrollableItemsProvider,
    ProgressDialogView,
    ProgressButtonItemModel {

    /**
     * The recommended content rows, filled only by loadWelraRio. setTitleResId checks indices
     * against it, and scrollableItems returns it to the tracker.
     */
    private val _expertList = MutableLiveData<List<ListItem>>(emptyList())
    val expertListLiveData: LiveData<List<ListItem>> = _expertList

    /**
     * The header rows. Each value from the combined header flow is a list with exactly one
     * ExpertHeaderItemModel.
     */
    private val _contentItems = MutableLiveData<List<ExpertItem>>(emptyList())
    val contentItemsLiveData: LiveData<List<ExpertItem>> = _contentItems

    /**
     * Starts as a progress item, so the section shows loading before the first load. loadWelraRio
     * then sets EmptyItem on data or an error state on failure.
     */
    private val _welraRio = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val welraRioLiveData: LiveData<ViewItem> = _welraRio

    private val _inquiryEnabled = MutableLiveData(false)
    val inquiryEnabledLiveData: LiveData<Boolean> = _inquiryEnabled

    private val _events = SingleLiveEvent<ExpertScreenEvent>()
    val events: LiveData<ExpertScreenEvent> = _events

    private val _dialogPrimaryClicks = SingleLiveEvent<Int>()
    val dialogPrimaryClicksLiveData: LiveData<Int> = _dialogPrimaryClicks

    /**
     * Only the badge flag is written here. It is written by copy, so the state's other fields keep
     * their values.
     */
    private val expertInfo = MutableStateFlow(ExpertScreenState())
    val expertInfoFlow: StateFlow<ExpertScreenState> = expertInfo.asStateFlow()

    /**
     * The add-product dialog handler writes this through the setter passed in init.
     */
    override val stateLiveData = MutableLiveData<ProgressState>()

    private var welraRioJob: Job? = null
    private var lastVisiblePosition = 0
    /**
     * Reused by onInteraction for the dialog's primary button; empty until the first add-product
     * request.
     */
    private var products: List<QuantityProduct> = emptyList()

    /**
     * The handlers get this view model as their listener before any flow starts. Each flow below
     * logs its error and then ends, so a failed stream stops updating its value for the rest of
     * this view model's life.
     */
    init {
        addProductDialogHandler.setListeners(this, stateLiveData::setValue)
        contentPresenter.setListeners(this, starRatingTracker, this)
        scrollableItemsTracker.setItemsProvider(this)
        contentFavorizationHandler.attach(viewModelScope)

        featureToggle.streamInquiryEnabled()
            .onEach { _inquiryEnabled.value = it }
            .catch { Logger.e(it.toString()) }
            .launchIn(viewModelScope)

        streamHasNewUnreadNotificationsUseCase.streamHasNewUnread()
            .onEach { visible -> expertInfo.value = expertInfo.value.copy(isNotificationBadgeVisible = visible) }
            .catch { Logger.e(it.toString()) }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // Read once, before combine starts, so a later change of this answer doesn't reach the
            // header.
            val menuType = if (showDefaultExpertsMenuUseCase()) MenuType.DEFAULT_EXPERT_MENU else MenuType.FIRST_INQUIRY_EXPERT_MENU
            // combine emits once all three flows have emitted, then again on each new value of any
            // of them. For example, 3 unread threads and 0 inquiries give unreadMessages "3" and
            // inquiryCount null.
            combine(
                expertAbProvider.observe(),
                streamThreadCountUseCase.stream(),
                streamInquiryCountUseCase.stream(),
            ) { settings, unreadMessages, inquiryCount ->
                listOf<ExpertItem>(
                    ExpertHeaderItemModel(
                        expertMenuType = menuType,
                        typeCallText = TextWrapperFactory.create(settings.inquiry.callTypeSelectionText),
                        typeMailText = TextWrapperFactory.create(settings.inquiry.mailTypeSelectionText),
                        // A count of zero shows no counter.
                        unreadMessages = unreadMessages.takeIf { it > 0 }?.toString(),
                        inquiryCount = inquiryCount.takeIf { it > 0 }?.toString(),
                        clickListener = this@ExpertViewModel,
                    )
                )
            }
                .catch { Logger.e(it.toString()) }
                .collect { _contentItems.value = it }
        }
    }

    /** (Re)subscribes the recommended content; the previous subscription is cancelled first. */
    fun loadWelraRio() {
        // Progress shows again on each reload, including the retry from onClick.
        _welraRio.value = ViewItem.ProgressItem()
        welraRioJob?.cancel()
        // Because of flowOn, the combining and mapping run on the io dispatcher. onEach and catch
        // run in viewModelScope on the main thread, where the LiveData values are set. A new star
        // rating value remaps the same content.
        welraRioJob = streamWelraRioUseCase.stream()
            .combine(starRatingTracker.selectedValueFlow) { bunch, selectedValue ->
                contentMapper.mapElements(
                    closableIds = bunch.closableIds,
                    elements = bunch.welraRio,
                    contentFeedback = bunch.feedback,
                    favorites = bunch.favorites,
                    satisfactionScore = selectedValue,
                    clickListener = contentPresenter,
                    scrollListener = scrollableItemsTracker,
                    favorizationListener = contentFavorizationHandler,
                    valneVoChangeListener = starRatingTracker,
                )
            }
            .flowOn(AppDispatchers.io())
            .onEach {
                // Data replaces the list and clears the progress or error item.
                _expertList.value = it
                _welraRio.value = ViewItem.EmptyItem
            }
            .catch {
                Logger.e(it.toString())
                // Only an unknown host counts as no connection; any other failure gets the generic
                // error. Both states take this view model as their button listener, whose onClick
                // reloads.
                _welraRio.value = if (it.toFailure() == NetworkFailure.UnknownHost) {
                    ViewStateFactory.noConnection(this@ExpertViewModel)
                } else {
                    ViewStateFactory.genericError(this@ExpertViewModel)
                }
            }
            .launchIn(viewModelScope)
    }

    /** The last fully visible row of the list; the binding scrolls back to it when it rebinds. */
    fun getTitleResId(): Int = lastVisiblePosition

    /**
     * Example: with 1 header row and 5 content rows, position 3 gives index 2, which is reported.
     * Position 0, the header, gives -1 and is skipped, as is any index past the content list.
     */
    fun setTitleResId(position: Int) {
        lastVisiblePosition = position
        // Positions count the header rows first; the content tracker counts the content rows only.
        val index = position - (_contentItems.value?.size ?: 0)
        if (index in (_expertList.value ?: emptyList()).indices) {
            scrollableItemsTracker.onItemShown(index)
        }
    }

    /** Selecting the tab again scrolls the list back to the top. */
    fun onDialogPrimaryClick() {
        _dialogPrimaryClicks.value = 0
    }

    fun onSelectExpertAppointments() = navigate(ExpertScreenEvent.OpenScheduledCalls)

    /**
     * Tracking comes first, then the event, both inside the same throttled block.
     */
    fun onOpenFirstInquiry() {
        throttledInvoker.invokeThrottled {
            tracker.track(trackingEventFor(InquiryAction.FIRST_INQUIRY_BUTTON))
            _events.value = ExpertScreenEvent.CreateInquiry
        }
    }

    override fun onMailClicked() {
        throttledInvoker.invokeThrottled {
            screenEventTracker.trackEvent(inboxTrackingEvent())
            _events.value = ExpertScreenEvent.OpenThreads
        }
    }

    override fun onCallClicked() = navigate(ExpertScreenEvent.OpenScheduledCalls)

    /**
     * Tracks the chosen inquiry type. Every type leads to the same CreateInquiry event.
     */
    override fun onInquiryTypeSelected(selectedInquiryType: InquiryAction) {
        throttledInvoker.invokeThrottled {
            tracker.track(trackingEventFor(selectedInquiryType))
            _events.value = ExpertScreenEvent.CreateInquiry
        }
    }

    private fun navigate(event: ExpertScreenEvent) {
        throttledInvoker.invokeThrottled { _events.value = event }
    }

    override fun onContentClose(id: String) {
        markBubbleSeenUseCase.markSeen(id)
    }

    /**
     * Never null here: the list starts empty and is only replaced by mapped lists.
     */
    override fun scrollableItems(): List<ListItem>? = _expertList.value

    /**
     * Unlike onUrlClick, this link skips the throttle and is emitted at once.
     */
    override fun openUrl(url: String) {
        _events.value = ExpertScreenEvent.Link(url)
    }

    override fun onUrlClick(url: String) = navigate(ExpertScreenEvent.Link(url))

    /**
     * The request runs on the io dispatcher in viewModelScope, so clearing the view model cancels
     * it.
     */
    override fun onContentAddProductDialog(intention: AddProductAction, products: List<QuantityProduct>) {
        // Kept for the dialog's primary button.
        this.products = products
        viewModelScope.launch(AppDispatchers.io()) {
            addProductDialogHandler.executeRequest(productAction = intention, items = products)
        }
    }

    /**
     * Sends the stored products with the pressed button's tag; with no earlier request, the list
     * is empty.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        throttledInvoker.invokeThrottled {
            viewModelScope.launch(AppDispatchers.io()) {
                addProductDialogHandler.onDialogPrimaryClick(interactionTag = interaction.interactionTag, items = products)
            }
        }
    }

    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        throttledInvoker.invokeThrottled { addProductDialogHandler.notifyDismissed(interactionTag = interaction.interactionTag) }
    }

    /**
     * The retry button of the noConnection and genericError states reloads the content. Which
     * button was pressed is not used.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        throttledInvoker.invokeThrottled { loadWelraRio() }
    }
}
