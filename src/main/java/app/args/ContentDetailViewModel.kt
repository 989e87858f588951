/*
 * Shows one content detail screen: it combines a content stream with the selected rating value,
 * maps each pair into header, item list and favorite state, and publishes them as LiveData. The
 * view model registers itself as listener on its click, scroll, dialog and favorite handlers in
 * init, then starts the subscription. Click handlers go through one throttler and emit navigation
 * actions, tracking events or background calls. The last emission supplies the favorite id and
 * tracking data that later favorite and share calls depend on.
 */
package app.args

import de.braletix.app.sharedcontent.ui.common.ContentCloseListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.model2.HeaderContainer
import app.analytics.screenForContent
import app.analytics.shareContentClicked
import app.analytics5.ScreenEventTracker
import app.analytics5.TrackingScreen
import app.common.QuantityProduct
import app.content.TrackingData
import app.content.mapper.ScrollListener
import app.coroutines.AppDispatchers
import app.dashboard.model.ContentIntention
import app.dashboard.model.FavoriteData
import app.di3.MarkBubbleSeenUseCase
import app.di3.SetFavoriteStatusUseCase
import app.di3.StreamContentDetailUseCase
import app.extensions.screenHeight
import app.extensions.toFailure
import app.favorite.listener.ContentFavorizationHandler
import app.favorite.state.FavoriteState
import app.favorite.state.ListItem
import app.mapping.MapBunchMapper
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.resources2.StringResources
import app.sharedcontent.ContentItemPresenter
import app.sharedcontent.ContentPresenter
import app.sharedcontent.dialog.AddProductDialogHandler
import app.sharedcontent.events.ContentScrollListener
import app.sharedcontent.events.ScrollableItemsProvider
import app.sharedcontent.events.ScrollableItemsTracker
import app.text.TextWrapper
import app.tracking.StarRatingTracker
import app.tracking3.EventTracker
import app.throttle.ThrottledInvoker
import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.BottomInfoImageCardItemModel
import app.card.model.CardItemModel
import app.card.model.CircleImageItemModel
import app.card.model.ImageCardPageItemModel
import app.card.model.InfiniteAttributedListCardItemModel
import app.card.model.ProductOfferItemModel
import app.card.model.RecommendationCardItemModel
import app.card.model.TopImageCardItemModel
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.feed.items.FavorizableItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import logging.Logger

/**
 * Exposes separate LiveData for view state, one-off navigation actions, header, items, favorite
 * state and dialog progress, all written on the main thread from viewModelScope.
 */
internal class ContentDetailViewModel(
    private val clickFilter: ThrottledInvoker,
    private val contentId: String,
    private val intention: ContentIntention,
    private val mapUiBunch: MapBunchMapper,
    private val setContentCloseClicked: MarkBubbleSeenUseCase,
    private val setFavoriteStatus: SetFavoriteStatusUseCase,
    private val streamContent: StreamContentDetailUseCase,
    private val tracker: ScreenEventTracker,
    private val trackEvent: EventTracker,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val contentClickHandler: ContentPresenter,
    private val contentHeaderClickHandler: ContentItemPresenter,
    private val contentScrollHandler: ScrollableItemsTracker,
    private val favorizationHandler: ContentFavorizationHandler,
    private val valneVoHandler: StarRatingTracker,
) : ViewModel(), ContentScrollListener, ContentCloseListener, ContentNavigationListener, ScrollableItemsProvider, ScrollListener, ProgressDialogView, ProgressButtonItemModel {

    /**
     * Comes from the mapped content, not from the constructor contentId, and is the only id
     * updateFavoriteStatus sends.
     */
    private var currentContentId: String? = null
    private var contentTrackingData: TrackingData? = null
    /**
     * Held so that a retry can cancel the running collector before starting a new one; without
     * this, two collectors would write to the same LiveData.
     */
    private var subscriptionJob: Job? = null
    private val viewStateData = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val viewState: LiveData<ViewItem> = viewStateData

    /**
     * Carries Dismiss, Share and Link actions for the screen to perform.
     */
    private val eventChannel = SingleLiveEvent<NavAction>()
    val eventLive: LiveData<NavAction> = eventChannel

    private val dialogData = MutableLiveData<HeaderContainer>()
    val navigationLive: LiveData<HeaderContainer> = dialogData

    private val productsData = MutableLiveData<List<ListItem>>(emptyList())
    val productsLive: LiveData<List<ListItem>> = productsData

    /**
     * Holds the products from the latest onContentAddProductDialog call, so a later dialog button
     * press can act on the same list; empty until that call happens.
     */
    private var _productList: List<QuantityProduct> = emptyList()
    /**
     * Serves contentScrollHandler, which receives this view model as its items provider in init;
     * before the first emission it returns the empty list set at construction.
     */
    override fun scrollableItems(): List<ListItem>? =
        productsLive.value

    private val favoriteStatusData = MutableLiveData(FavoriteState.NOT_FAVORABLE)
    val favoriteStatusLive: LiveData<FavoriteState> = favoriteStatusData

    /**
     * addProductDialogHandler writes dialog progress here through the setValue reference passed in
     * init.
     */
    override val stateLiveData = MutableLiveData<ProgressState>()

    /**
     * Listeners are registered before subscribeContent, so the handlers passed into the mapper
     * already point back to this view model when the first emission is mapped.
     */
    init {
        addProductDialogHandler.setListeners(this, stateLiveData::setValue)
        contentClickHandler.setListeners(this, valneVoHandler, this)
        contentScrollHandler.setItemsProvider(this)
        favorizationHandler.attach(viewModelScope)
        contentHeaderClickHandler.setNavigationListener(this)
        subscribeContent()
    }

    fun getPreferredSpanCount(): Int = screenHeight

    /**
     * Both numeric fields are -1, and the tracking data is whatever the last emission provided,
     * which may be null.
     */
    private fun buildFavoriteItem(id: String): FavoriteData {
        return FavoriteData(
            id,
            UNDEFINED,
            UNDEFINED,
            contentTrackingData,
        )
    }

    /**
     * Always built from the constructor contentId, even when the emitted favorizationContentId
     * differs.
     */
    private fun buildContentRequest(): TrackingScreen {
        return screenForContent(contentId)
    }

    /**
     * Any emission from either stream re-maps the whole bunch, so changing the selected rating
     * value rebuilds header, items and favorite state together.
     */
    private fun subscribeContent() {
        // Resets to the progress item, so a retry shows loading again instead of the old error.
        viewStateData.value = ViewItem.ProgressItem()
        subscriptionJob?.cancel()
        // flowOn moves only the streaming and mapping onto the io dispatcher, while onEach and
        // catch run in viewModelScope on the main thread, where setting LiveData values is
        // allowed.
        subscriptionJob = combine(
            streamContent.streamContentDetail(intention, contentId),
            valneVoHandler.selectedValueFlow,
        ) { bunch, selectedValue -> mapUiBunch.mapBunch(bunch, selectedValue, contentHeaderClickHandler, contentClickHandler, contentScrollHandler, favorizationHandler, valneVoHandler) }
            .flowOn(AppDispatchers.io())
            .onEach { content ->
                viewStateData.value = ViewItem.EmptyItem
                dialogData.value = content.header
                productsData.value = content.content
                favoriteStatusData.value = content.favoriteState
                // currentContentId and contentTrackingData stay null until the first emission, so
                // favorite updates and share tracking before that have no id or tracking data.
                currentContentId = content.favorizationContentId
                contentTrackingData = content.trackingData
            }
            .catch { exception ->
                Logger.error(exception.toString())
                // An unknown-host failure gets the network error view and every other exception
                // gets the generic one; both take this view model as their button model, so the
                // retry button reaches onClick.
                viewStateData.value = if (exception.toFailure() is NetworkFailure.UnknownHost) {
                    ViewStateFactory.networkError(this@ContentDetailViewModel)
                } else {
                    ViewStateFactory.genericError(this@ContentDetailViewModel)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs the use case on the io dispatcher; an error result is only logged, and
     * favoriteStatusLive changes only when the stream emits again.
     */
    private fun updateFavoriteStatus() {
        currentContentId?.let { contentId ->
            viewModelScope.launch(AppDispatchers.io()) {
                setFavoriteStatus.setFavoriteStatus(buildFavoriteItem(contentId), buildContentRequest())
                    .onError { error -> Logger.error(error.toString()) }
            }
        }
    }

    fun getStateData(): MutableLiveData<ProgressState> = stateLiveData

    /**
     * The retry button on the error view re-subscribes, which cancels the previous job first.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled { subscribeContent() }
    }

    /**
     * Only emits Dismiss and does not touch the favorite status; that happens in onDelayedRefresh.
     */
    fun onFavoriteClick() {
        clickFilter.invokeThrottled { eventChannel.value = NavAction.Dismiss }
    }

    fun onDelayedRefresh() {
        // Passes 500L to the throttler, unlike the other handlers, which use its default.
        clickFilter.invokeThrottled(500L) { updateFavoriteStatus() }
    }

    fun trackContentView() {
        tracker.trackScreen(buildContentRequest())
    }

    override fun onContentClose(id: String) {
        setContentCloseClicked.markSeen(id)
    }

    /**
     * The share event is tracked before the text is built, with tracking data that may still be
     * null if nothing has been emitted yet.
     */
    fun onShareClick() {
        clickFilter.invokeThrottled {
            trackEvent.track(shareContentClicked(), contentTrackingData)
            // The when is used as a value, so it must cover every ContentIntention; both branches
            // pass the same fixed string and contentId as format arguments and differ only in the
            // title resource.
            val wrapper = when (intention) {
                ContentIntention.PAGE -> TextWrapper(
                    StringResources.pageTitle,
                    arrayOf("live.app.shop.example", contentId),
                )

                ContentIntention.RECOMMENDATION -> TextWrapper(
                    StringResources.recommendationTitle,
                    arrayOf("live.app.shop.example", contentId),
                )
            }
            eventChannel.value = NavAction.Share(wrapper)
        }
    }

    /**
     * Uses _productList, so a press before any onContentAddProductDialog call sends an empty list.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            viewModelScope.launch(AppDispatchers.io()) {
                addProductDialogHandler.onDialogPrimaryClick(interaction.interactionTag, _productList)
            }
        }
    }

    /**
     * Despite the URL name, this only tells the dialog handler that the dialog with this tag was
     * dismissed.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            addProductDialogHandler.notifyDismissed(interaction.interactionTag)
        }
    }

    /**
     * Unlike onUrlClick, this path is not throttled.
     */
    override fun openUrl(url: String) {
        eventChannel.value = NavAction.Link(url)
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            eventChannel.value = NavAction.Link(url)
        }
    }

    override fun onContentAddProductDialog(intention: AddProductAction, products: List<QuantityProduct>) {
        // Stored before launching the request, so a dialog interaction that arrives while the
        // request runs already sees these products.
        _productList = products
        viewModelScope.launch(AppDispatchers.io()) {
            addProductDialogHandler.executeRequest(intention, products)
        }
    }

    /**
     * This and each following scroll callback forward the item unchanged to contentScrollHandler,
     * which does all of the scroll tracking.
     */
    override fun onScrolled(item: BackgroundImageCtaCardItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScroll(item: CardItemModel) {
        contentScrollHandler.onScroll(item)
    }

    override fun onTopImageCardScroll(item: TopImageCardItemModel) {
        contentScrollHandler.onTopImageCardScroll(item)
    }

    override fun onItemShown(position: Int) {
        contentScrollHandler.onItemShown(position)
    }

    override fun onProductScroll(item: ProductOfferItemModel) {
        contentScrollHandler.onProductScroll(item)
    }

    override fun onScrolled(item: InfiniteAttributedListCardItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onProductScroll(item: FavorizableItemModel) {
        contentScrollHandler.onProductScroll(item)
    }

    override fun onScrolled(item: CircleImageItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScrolled(item: BottomInfoImageCardItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onItemScrolled(item: RecommendationCardItemModel) {
        contentScrollHandler.onItemScrolled(item)
    }

    override fun onScrolled(item: ImageCardPageItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    private companion object {
        /**
         * Fills the two numeric fields of FavoriteData that this screen does not know.
         */
        private const val UNDEFINED = -1
    }
}
