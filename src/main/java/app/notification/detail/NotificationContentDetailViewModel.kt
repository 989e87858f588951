/*
 * Streams a notification's content detail, combined with the currently selected star-rating value,
 * and maps each combined emission into a header and a list of favorite-aware items exposed through
 * LiveData. The init block wires the injected handlers to this view model before the stream
 * starts. Each successful emission hides the progress state and enqueues a background job that
 * marks the notification as read. Stream failures become a no-connection or generic error state
 * whose retry button resubscribes. The products list is shared state: the add-product dialog
 * callback stores it, and the dialog's primary-button interaction later sends it again.
 */
package app.notification.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.analytics6.campaignEvent
import app.common.QuantityProduct
import app.content.mapper.ScrollListener
import app.coroutines.AppDispatchers
import app.data.content.ContentBunch
import app.di3.StreamNotificationContentDetailUseCase
import app.ui.extensions.getScreenHeight
import app.extensions.toFailure
import app.favorite.listener.ContentFavorizationHandler
import app.favorite.state.ListItem as FavoriteListItem
import app.home.model2.HeaderContainer
import app.livedata.SingleLiveEvent
import logging.Logger
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.sharedcontent.ContentItemPresenter
import app.sharedcontent.ContentPresenter
import app.sharedcontent.dialog.AddProductDialogHandler
import app.sharedcontent.events.ContentScrollListener
import app.sharedcontent.events.ScrollableItemsTracker
import app.tracking.StarRatingTracker
import app.throttle.ThrottledInvoker
import map.header.MapHeaderMapper
import de.braletix.app.sharedcontent.ui.common.ContentCloseListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import app.sharedcontent.events.ScrollableItemsProvider
import app.di3.MarkBubbleSeenUseCase as MarkSeen
import progress.ViewItem
import progress.ViewStateFactory
import progress.ProgressButtonItemModel
import app.content.mapper.ContentListMapper as Mapper
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.domain.notification.work.SetNotificationReadStateWorker
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import work2.WorkScheduler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Scroll callbacks and scroll listening are delegated to contentScrollHandler, and this view model
 * supplies that handler with its items through scrollableItems.
 */
class NotificationContentDetailViewModel(
    private val clickFilter: ThrottledInvoker,
    private val mapElements: Mapper,
    private val mapHeader: MapHeaderMapper,
    private val notificationId: String,
    private val setContentCloseClicked: MarkSeen,
    private val streamNotificationContent: StreamNotificationContentDetailUseCase,
    private val tracker: ScreenEventTracker,
    private val workScheduler: WorkScheduler,
    addProductDialogHandler: AddProductDialogHandler,
    private val contentClickHandler: ContentPresenter,
    private val contentHeaderClickHandler: ContentItemPresenter,
    private val contentScrollHandler: ScrollableItemsTracker,
    favorizationHandler: ContentFavorizationHandler,
    valneVoHandler: StarRatingTracker,
) : ViewModel(),
    ContentScrollListener by contentScrollHandler,
    ContentNavigationListener,
    ContentCloseListener,
    ScrollableItemsProvider,
    ScrollListener by contentScrollHandler,
    ProgressDialogView,
    ProgressButtonItemModel {

    private val addProductDialogHandler: AddProductDialogHandler = addProductDialogHandler
    private val favorizationHandler: ContentFavorizationHandler = favorizationHandler
    private val valneVoHandler: StarRatingTracker = valneVoHandler

    /**
     * Holds the running collection so that a resubscription can cancel it first; only one stream
     * ever writes to the state below.
     */
    private var subscriptionJob: Job? = null

    /**
     * Starts as a progress item, becomes EmptyItem once content arrives, and is replaced by an
     * error item when the stream fails.
     */
    private val _contentState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val contentStateData: LiveData<ViewItem> = _contentState

    override val stateLiveData = MutableLiveData<ProgressState>()

    private val _eventsState = SingleLiveEvent<DetailDestination>()
    val eventsStateData: LiveData<DetailDestination> = _eventsState

    private val _headerState = MutableLiveData<HeaderContainer>()
    val headerStateData: LiveData<HeaderContainer> = _headerState

    private val _elementsState = MutableLiveData<List<FavoriteListItem>>(emptyList())
    val elementsStateData: LiveData<List<FavoriteListItem>> = _elementsState

    /**
     * Overwritten on every emission from tracking parameter "520"; it stays null before the first
     * emission or when that parameter is missing, and trackView reads whatever value is current.
     */
    private var contentUrl: String? = null

    /**
     * The handlers receive this view model as their listener first, and the subscription starts
     * only after that.
     */
    init {
        addProductDialogHandler.setListeners(this, stateLiveData::setValue)
        contentClickHandler.setListeners(this, valneVoHandler, this)
        contentScrollHandler.setItemsProvider(this)
        favorizationHandler.attach(viewModelScope)
        contentHeaderClickHandler.setNavigationListener(this)
        subscribeNotificationContent()
    }

    private fun buildContentTrackingEvent() = campaignEvent(contentUrl)

    /**
     * The rating value travels as satisfactionScore, so each rating change remaps the whole
     * element list using the same content.
     */
    private fun mapElements(content: ContentBunch, selectedValue: Int?) = mapElements.mapElements(
        closableIds = content.closableIds,
        elements = content.content.elements.map { it.fragments.contentElement },
        contentFeedback = content.feedback,
        favorites = content.favorites,
        satisfactionScore = selectedValue,
        clickListener = contentClickHandler,
        scrollListener = contentScrollHandler,
        favorizationListener = favorizationHandler,
        valneVoChangeListener = valneVoHandler,
    )

    private fun mapHeader(content: ContentBunch) =
        mapHeader.map(content.content.header.fragments.contentHeader, contentHeaderClickHandler)

    /**
     * Runs on every combined emission, so each content update and each rating change enqueues the
     * read-state worker again for the same notificationId.
     */
    private fun scheduleReadStateUpdate() {
        val data = SetNotificationReadStateWorker.createInputData(
            notificationId = notificationId
        )

        workScheduler.enqueue(
            worker = SetNotificationReadStateWorker::class,
            inputData = data,
            null,
            true,
        )
    }

    private fun subscribeNotificationContent() {

        // Resets to progress so that a retry shows loading while the new subscription waits for
        // data.
        _contentState.value = ViewItem.ProgressItem()

        // combines the notification content with the selected net promoter score
        subscriptionJob?.cancel()
        // combine emits only after both flows have produced a value, and then again whenever
        // either one emits, pairing the latest bunch with the latest selectedValue.
        subscriptionJob = streamNotificationContent.streamDetail(notificationId).combine(valneVoHandler.selectedValueFlow) { bunch: ContentBunch, selectedValue: Int? ->
            // the value of tracking parameter "520" is used for the view tracking event
            contentUrl =
                bunch.content.trackingData?.fragments?.trackingData?.parameters?.find { it.key == "520" }?.value

            mapHeader(bunch) to
                    mapElements(bunch, selectedValue)
        }.flowOn(AppDispatchers.io())
            .onEach { (header, elements) ->
                _headerState.value = header
                _elementsState.value = elements
                _contentState.value = ViewItem.EmptyItem
                scheduleReadStateUpdate()
            }.catch {
                // catch completes the flow, so after an error no more updates arrive until
                // subscribeNotificationContent runs again.
                Logger.AppLogSink.log(it.toString())
                // For example, a lookup failure mapped to NetworkFailure.UnknownHost shows the
                // no-connection state, while any other exception shows the generic error. Both
                // receive this view model, whose onClick resubscribes.
                _contentState.value = if (it.toFailure() == NetworkFailure.UnknownHost) {
                    ViewStateFactory.noConnection(this@NotificationContentDetailViewModel)
                } else {
                    ViewStateFactory.genericError(this@NotificationContentDetailViewModel)
                }
            }.launchIn(viewModelScope)
    }


    /**
     * Throttled so that rapid taps emit at most what clickFilter lets through; None signals that
     * the detail should close.
     */
    fun closeDetail() {
        clickFilter.invokeThrottled {
            _eventsState.value = DetailDestination.None
        }
    }

    /**
     * Only re-sends the screen-view event, and it uses the contentUrl from the most recent
     * emission.
     */
    fun refresh() {
        trackView()
    }

    private fun trackView() {
        tracker.trackScreen(buildContentTrackingEvent())
    }

    /**
     * Sends the products stored by the last onContentAddProductDialog call, or an empty list if
     * that callback has not run yet.
     */
    override fun onInteraction(
        interaction: ProgressState.Interaction,
    ) {
        clickFilter.invokeThrottled {
            viewModelScope.launch(AppDispatchers.io()) {
                addProductDialogHandler.onDialogPrimaryClick(
                    interactionTag = interaction.interactionTag,
                    items = products,
                )
            }
        }
    }

    override fun onUrlInteraction(
        interaction: ProgressState.Interaction,
    ) {
        clickFilter.invokeThrottled {
            addProductDialogHandler.notifyDismissed(
                interactionTag = interaction.interactionTag,
            )
        }
    }

    /**
     * Unlike onUrlClick, this call is not throttled.
     */
    override fun openUrl(url: String) {
        _eventsState.value = DetailDestination.Link(
            url = url,
        )
    }


    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            _eventsState.value = DetailDestination.Link(
                url = url,
            )
        }
    }

    /**
     * Acts as the retry action of the error states created in the catch block, restarting the
     * stream from the progress state.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            subscribeNotificationContent()
        }
    }

    override fun onContentClose(
        id: String,
    ) {
        // Forwards the closed item's id to the mark-seen use case without changing the current
        // list.
        setContentCloseClicked.markSeen(id = id)
    }

    /**
     * Returns the latest mapped list; it is empty until the first emission arrives.
     */
    override fun scrollableItems(): List<FavoriteListItem>? = _elementsState.value

    fun getVisibleHeight(): Int = getScreenHeight()

    override fun onContentAddProductDialog(
        intention: AddProductAction,
        products: List<QuantityProduct>,
    ) {
        // Stored before the request is launched so that a later dialog interaction uses these same
        // items.
        this.products = products
        viewModelScope.launch(AppDispatchers.io()) {
            addProductDialogHandler.executeRequest(
                productAction = intention,
                items = products,
            )
        }
    }

    /**
     * Last products passed to onContentAddProductDialog; it is shared with onInteraction.
     */
    private var products: List<QuantityProduct> = emptyList()
}
