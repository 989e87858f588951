/*
 * Shows one raffle, identified by raffleId, by combining the raffle stream with the star-rating
 * tracker's selected-value flow and mapping each pair into a view state. From that state it
 * publishes the header, list items, favorite state and overall content state through LiveData.
 * Clicks pass through clickFilter, and URLs are resolved into close, raffle-form or plain-link
 * navigation events. Scroll callbacks go to contentScrollHandler. The add-product dialog and
 * favorite retry rely on fields saved from earlier calls: the last product list, and the code and
 * tracking data of the last content page.
 */
package app.raffle3

import app.analytics5.ScreenEventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.BottomInfoImageCardItemModel
import app.card.model.CardItemModel
import app.card.model.CircleImageItemModel
import app.card.model.ImageCardPageItemModel
import app.card.model.InfiniteAttributedListCardItemModel
import app.card.model.RecommendationCardItemModel
import app.card.model.ProductOfferItemModel
import app.card.model.TopImageCardItemModel
import app.common.QuantityProduct
import app.favorite.state.FavoriteState
import app.favorite.state.ListItem
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.deeplink3.SchemeMatcher
import app.coroutines.AppDispatchers
import app.ui.extensions.getScreenHeight
import app.dashboard.model.FavoriteData
import app.favorite.listener.ContentFavorizationHandler
import app.feed.items.FavorizableItemModel
import app.home.model2.HeaderContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import de.braletix.app.sharedcontent.ui.common.ContentCloseListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import app.livedata.SingleLiveEvent
import logging.Logger
import app.mapping.RaffleMapper
import app.sharedcontent.dialog.AddProductDialogHandler
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import app.progress.ui.ProgressDialogView
import app.progress.state.ProgressState
import app.raffle.DeleteRaffle
import app.raffle.StreamRaffleUseCase
import app.error.RaffleState
import app.widget.data.RaffleViewState
import app.tracking.StarRatingTracker
import app.analytics.raffleScreen
import app.sharedcontent.events.ContentScrollListener
import app.sharedcontent.events.ScrollableItemsProvider
import app.content.mapper.ScrollListener
import app.sharedcontent.events.ScrollableItemsTracker
import app.sharedcontent.ContentItemPresenter
import app.sharedcontent.ContentPresenter
import app.throttle.ThrottledInvoker
import app.content.TrackingData
import app.di3.MarkBubbleSeenUseCase
import app.di3.SetFavoriteStatusUseCase

/**
 * Implements many listener interfaces so the handlers wired in init, and the items built by
 * mapUiBunch, can call back into this instance; raffleId stays fixed and is used for streaming,
 * deletion, form navigation and the tracking query.
 */
class RaffleContentDetailViewModel(
    private val clearRaffle: DeleteRaffle,
    private val clickFilter: ThrottledInvoker,
    private val deepLinkMatcher: SchemeMatcher,
    private val mapUiBunch: RaffleMapper,
    private val raffleId: String,
    private val setContentCloseClicked: MarkBubbleSeenUseCase,
    private val setFavoriteStatus: SetFavoriteStatusUseCase,
    private val streamRaffle: StreamRaffleUseCase,
    private val tracker: ScreenEventTracker,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val contentClickHandler: ContentPresenter,
    private val contentHeaderClickHandler: ContentItemPresenter,
    private val contentScrollHandler: ScrollableItemsTracker,
    private val favorizationHandler: ContentFavorizationHandler,
    private val valneVoHandler: StarRatingTracker
) : ViewModel(), ContentScrollListener, ContentCloseListener, ContentNavigationListener, ScrollableItemsProvider,
    ScrollListener, ProgressButtonItemModel, ProgressDialogView {

    /**
     * Starts as a progress item, so the screen shows loading until the combined flow first emits
     * or fails.
     */
    private val contentState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    private val contentStateLive: LiveData<ViewItem> = contentState
    fun getContentStateLiveData(): LiveData<ViewItem> = contentStateLive

    private val navigationEvents = SingleLiveEvent<RaffleNavTarget>()
    private val navigationEventsLive: LiveData<RaffleNavTarget> = navigationEvents
    fun getNavigationEventsLiveData(): LiveData<RaffleNavTarget> = navigationEventsLive

    private val raffleDetailState = MutableLiveData<HeaderContainer>()
    private val raffleDetailLive: LiveData<HeaderContainer> = raffleDetailState
    fun getRaffleDetailLive(): LiveData<HeaderContainer> = raffleDetailLive

    /**
     * Starts as an empty list, so scrollableItems returns an empty list rather than null before
     * the first content page arrives.
     */
    private val productsState = MutableLiveData<List<ListItem>>(emptyList())
    private val productsLive: LiveData<List<ListItem>> = productsState
    fun getProductsLiveData(): LiveData<List<ListItem>> = productsLive

    /**
     * Stays NOT_FAVORABLE until a content page supplies a favorite state.
     */
    private val favorizationState = MutableLiveData<FavoriteState>(FavoriteState.NOT_FAVORABLE)
    private val favorizationLive: LiveData<FavoriteState> = favorizationState
    fun getFavorizationLive(): LiveData<FavoriteState> = favorizationLive

    /**
     * Backs stateLiveData; the dialog handler gets its setter in init and writes dialog progress
     * into it.
     */
    private val interactionState = MutableLiveData<ProgressState>()

    /**
     * Holds the list from the last onContentAddProductDialog call, which onInteraction reuses for
     * the dialog's primary action; it is empty if no dialog request was made yet.
     */
    private var products: List<QuantityProduct> = emptyList()
    /**
     * Only applyRaffleResult sets this and currentRaffleCode, from content pages; until then
     * updateFavoriteStatus does nothing.
     */
    private var currentMetadata: TrackingData? = null
    private var currentRaffleCode: String? = null

    /**
     * Kept so subscribeRaffle can cancel the running collection before it starts another, for
     * example on an error retry.
     */
    private var raffleJob: Job? = null

    init {
        // stateLiveData::setValue hands the dialog handler a setter for interactionState.
        addProductDialogHandler.setListeners(this, stateLiveData::setValue)
        contentClickHandler.setListeners(this, valneVoHandler, this)
        contentScrollHandler.setItemsProvider(this)
        favorizationHandler.attach(viewModelScope)
        contentHeaderClickHandler.setNavigationListener(this)
        // Subscribing last means every handler already has its listener or provider when the first
        // state is mapped.
        subscribeRaffle()
    }

    fun getLayoutId(): Int = getScreenHeight()

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // The error primary tag restarts the subscription, and the status-info tag opens the
            // button's targetUrl if it has one; any other tag does nothing.
            when (button.tag) {
                DEFAULT_ERROR_PRIMARY -> subscribeRaffle()
                STATUS_INFO_BUTTON -> button.targetUrl?.let { handleDeepLink(it) }
            }
        }
    }

    fun onPrimaryClick() = clickFilter.invokeThrottled {
        // The raffle is deleted first, then Empty is emitted so the screen leaves.
        clearRaffle.delete(raffleId)
        navigationEvents.value = RaffleNavTarget.Empty
    }

    /**
     * Passes 500L to invokeThrottled, where the other click paths use its default.
     */
    fun onFavoriteRetryClick() = clickFilter.invokeThrottled(500L) {
        updateFavoriteStatus()
    }

    /**
     * Uses the same raffleScreen query that is sent with the favorite request.
     */
    fun trackRaffleView() = tracker.trackScreen(getRaffleQuery())

    override fun onContentClose(id: String) {
        setContentCloseClicked.markSeen(id)
    }

    override val stateLiveData: MutableLiveData<ProgressState> get() = interactionState

    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            // The dialog's primary action runs on the background dispatcher with the products
            // saved by the last add-product request.
            viewModelScope.launch(AppDispatchers.background()) {
                addProductDialogHandler.onDialogPrimaryClick(
                    interaction.interactionTag,
                    products
                )
            }
        }
    }

    override fun scrollableItems(): List<ListItem>? = productsLive.value

    /**
     * Dismissal is reported with the interaction's tag so the handler can match it to the open
     * dialog.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            addProductDialogHandler.notifyDismissed(interaction.interactionTag)
        }
    }

    /**
     * Not throttled, and goes through internal-link matching, whereas onUrlClick always emits a
     * plain Link.
     */
    override fun openUrl(url: String) {
        handleDeepLink(url)
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled { navigationEvents.value = RaffleNavTarget.Link(url) }
    }

    override fun onContentAddProductDialog(intention: AddProductAction, products: List<QuantityProduct>) {
        // Saved before the request is launched so a later onInteraction acts on the same list.
        this.products = products
        viewModelScope.launch(AppDispatchers.background()) {
            addProductDialogHandler.executeRequest(intention, products)
        }
    }

    /**
     * This and the scroll callbacks below forward unchanged to contentScrollHandler, with the
     * overload picked by item type.
     */
    override fun onScrolled(item: BackgroundImageCtaCardItemModel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScroll(item: CardItemModel) {
        contentScrollHandler.onScroll(item)
    }

    override fun onItemShown(newPosition: Int) {
        contentScrollHandler.onItemShown(newPosition)
    }

    override fun onTopImageCardScroll(item: TopImageCardItemModel) {
        contentScrollHandler.onTopImageCardScroll(item)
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

    // Internal links close the screen or open the raffle form; anything else is opened as a link.
    private fun handleDeepLink(url: String) {
        // The first matching branch wins: close is checked before the raffle form, and any URL
        // matching neither becomes a Link.
        when {
            deepLinkMatcher.matchesDeepLink(url, CONTEXT_CLOSE) -> {
                navigationEvents.value = RaffleNavTarget.Empty
            }
            deepLinkMatcher.matchesDeepLink(url, CONTEXT_RAFFLE) -> {
                navigationEvents.value =
                    RaffleNavTarget.RaffleForm(raffleId)
            }
            else -> navigationEvents.value = RaffleNavTarget.Link(url)
        }
    }

    private fun subscribeRaffle() {
        // Cancelling first keeps two collections from writing to the same LiveData at once.
        raffleJob?.cancel()
        // combine emits only after both flows have emitted once, and then again on every new value
        // from either one; flowOn moves the mapping upstream to the background dispatcher, while
        // onEach and catch run in viewModelScope's context.
        raffleJob =
            combine(
                streamRaffle(raffleId),
                valneVoHandler.selectedValueFlow,
                transform = ::buildRaffleState
            )
                .flowOn(AppDispatchers.background())
                .onEach(::applyRaffleResult)
                .catch {
                    // Once catch runs, the flow has completed; no more updates arrive until
                    // subscribeRaffle runs again.
                    Logger.AppLogSink.log(it.toString())
                    contentState.value = ViewStateFactory.errorState(this@RaffleContentDetailViewModel)
                }
                .launchIn(viewModelScope)
    }

    /**
     * The selected value may be null; the handlers and this are passed so that mapped items can
     * call back into them.
     */
    private fun buildRaffleState(
        raffleState: RaffleState,
        integer: Int?
    ) = mapUiBunch.mapRaffle(
        raffleState,
        integer,
        contentHeaderClickHandler,
        contentClickHandler,
        contentScrollHandler,
        favorizationHandler,
        valneVoHandler,
        this
    )

    private fun applyRaffleResult(state: RaffleViewState) {
        // Only a content page updates the header, items, favorite state and saved fields; any
        // other state replaces just contentState, so an error keeps the previously shown items in
        // their LiveData.
        if (state is RaffleViewState.RaffleContentPage) {
            raffleDetailState.value = state.header
            productsState.value = state.content
            favorizationState.value = state.favoriteState
            currentRaffleCode = state.favorizationContentId
            currentMetadata = state.trackingData
        }
        contentState.value = state.viewState
    }

    private fun updateFavoriteStatus() {
        // The lambda's raffleId shadows the property and holds currentRaffleCode, not the
        // constructor id.
        currentRaffleCode?.let { raffleId ->
            viewModelScope.launch(AppDispatchers.background()) {
                // A failure is only logged; favorizationState is not changed here.
                setFavoriteStatus.setFavoriteStatus(createSetCartItemFavoriteRequest(raffleId), getRaffleQuery())
                    .onError { Logger.AppLogSink.log(it.toString()) }
            }
        }
    }

    private fun createSetCartItemFavoriteRequest(raffleId: String) =
        FavoriteData(raffleId, NO_VALUE_INT, NO_VALUE_INT, currentMetadata)
    private fun getRaffleQuery() = raffleScreen(raffleId)

    private companion object {
        // Compared against button.tag in onClick.
        const val DEFAULT_ERROR_PRIMARY = "default_error_primary"
        const val STATUS_INFO_BUTTON = "STATUS_INFO_BUTTON"
        // Passed to matchesDeepLink in handleDeepLink.
        const val CONTEXT_CLOSE = "app-deeplink://internal/context/close"
        const val CONTEXT_RAFFLE = "app-deeplink://internal/context/raffle"
        const val NO_VALUE_INT = -1
    }
}
