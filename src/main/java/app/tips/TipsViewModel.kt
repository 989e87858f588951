/*
 * Backs a tips feed screen. It merges a content feed stream with the selected-value flow of
 * `valneVoHandler`, maps each pair into list items and publishes them through `tips`. Alongside,
 * `pageState` tracks the initial, loaded and error states, and a `StateFlow` carries the
 * notification badge. Because the class implements several listener interfaces, `init` registers
 * it with the dialog, click and scroll handlers, which then call back into it. Clicks pass through
 * `clickFilter`, and one-shot navigation goes out through `actionChannel`.
 */
package app.tips

import app.sharedcontent.dialog.AddProductDialogHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.card.model.CardItemModel as ArticleCarousel
import app.card.model.BottomInfoImageCardItemModel as BrandCarousel
import app.card.model.ImageCardPageItemModel as CategoryCarousel
import app.feed.items.FavorizableItemModel as GuideCarousel
import app.card.model.ProductOfferItemModel as ProductCarousel
import app.card.model.BackgroundImageCtaCardItemModel as ProjectCarousel
import app.card.model.CircleImageItemModel as StoryCarousel
import app.card.model.RecommendationCardItemModel as TeaserCarousel
import app.card.model.TopImageCardItemModel as VideoCarousel

import app.throttle.ThrottledInvoker as ClickFilter
import app.sharedcontent.ContentPresenter as ContentClickHandler
import app.favorite.state.ListItem as ContentListItem
import de.braletix.app.sharedcontent.ui.common.ContentCloseListener as ContentClickListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener as ContentLinkListener
import app.sharedcontent.events.ScrollableItemsProvider as ContentElementListener
import app.content.mapper.ContentListMapper as MapElements
import app.content.mapper.ScrollListener
import app.sharedcontent.events.ScrollableItemsTracker as ContentScrollHandler
import app.sharedcontent.events.ContentScrollListener

import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.shop.AddProductAction as ShopIntention
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel

import app.extensions.toFailure as getCorrectFailure
import app.extensions.screenWidth

import app.favorite.listener.ContentFavorizationHandler as FavorizationHandler

import app.coroutines.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow as StateStore
import kotlinx.coroutines.flow.update

import app.onboarding.EvvoLiaChecker as IsEvvoLiaUpdated
import app.onboarding.EvvoLiaClearUseCase as ResetEvvoLiaUpdated

import app.di3.CarePlanActiveUseCase as IsCareCalendarUpdated
import app.di3.CarePlanResetUseCase as ResetCareCalendarUpdated
import app.di3.MarkBubbleSeenUseCase as SetContentCloseClicked
import app.di3.StreamInspirationFeedUseCase as StreamInspirationFeed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import app.livedata.SingleLiveEvent
import logging.Logger
import notification.StreamHasNewUnreadNotificationsUseCase as StreamHasNewUnreadNotifications
import app.tracking.StarRatingTracker as NetPromoterScoreHandler

import progress.ViewItem as PageState
import progress.ProgressButtonItemModel as PageStateListener
import progress.ViewStateFactory as PageStates

import app.common.QuantityProduct as Product
import app.progress.state.ProgressState as ProgressDialogEvent
import app.progress.ui.ProgressDialogView as ProgressDialogHost
import app.card.model.InfiniteAttributedListCardItemModel as HorizontalSection

import app.tracking3.EventTracker
import app.analytics5.ScreenEventTracker
import app.analytics.searchBarClicked as shopOpenEvent
import app.analytics.inspirationScreen as tipsPageView
import app.analytics6.profileOverviewEvent as dismissEvent
import app.analytics6.notificationAlertEvent as openEvent

/**
 * Each listener interface implemented here is what lets `init` hand `this` to the handlers. The
 * scroll callbacks at the bottom only forward to `contentScrollHandler`.
 */
internal class TipsViewModel(
    private val clickFilter: ClickFilter,
    private val isLandeVanUpdated: IsCareCalendarUpdated,
    private val isEvvoLiaUpdated: IsEvvoLiaUpdated,
    private val mapElements: MapElements,
    private val resetLandeVanUpdated: ResetCareCalendarUpdated,
    private val resetEvvoLiaUpdated: ResetEvvoLiaUpdated,
    private val setContentCloseClicked: SetContentCloseClicked,
    private val streamHasNewUnreadNotifications: StreamHasNewUnreadNotifications,
    private val streamInspirationFeed: StreamInspirationFeed,
    private val trackEvent: EventTracker,
    private val tracker: ScreenEventTracker,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val contentClickHandler: ContentClickHandler,
    private val contentScrollHandler: ContentScrollHandler,
    private val favorizationHandler: FavorizationHandler,
    private val valneVoHandler: NetPromoterScoreHandler
) : ViewModel(), ContentScrollListener, ContentClickListener, ContentLinkListener, ContentElementListener,
    ProgressDialogHost, PageStateListener, ScrollListener {

    /**
     * Holds the running feed collection, so each `subscribeTips` cancels the previous one before
     * starting another that also writes `tips` and `pageState`.
     */
    private var loadJob: Job? = null
    /**
     * Within this class, only `isNotificationBadgeVisible` is ever changed in this state.
     */
    private val stateHolder = StateStore(TipsScreenState())
    private val state: StateFlow<TipsScreenState> = stateHolder.asStateFlow()
    private val actionChannel = SingleLiveEvent<TipsAction>()
    private val actionsLive: LiveData<TipsAction> = actionChannel
    /**
     * Starts with the same screen that `subscribeTips` sets before every load. A successful
     * emission replaces it with `PageState.EmptyItem`, and a failure replaces it with an error
     * state.
     */
    private val pageState = MutableLiveData<PageState>(TipsScreenProvider.createScreen())
    private val pageStateLive: LiveData<PageState> = pageState
    private val tips = MutableLiveData<List<ContentListItem>>(emptyList())
    private val tipsLive: LiveData<List<ContentListItem>> = tips
    private val contentInteraction = MutableLiveData<ProgressDialogEvent>()
    /**
     * Only ever set to 0, by `resetCounterValue`.
     */
    private val resetCounter = SingleLiveEvent<Int>()
    private val resetCounterLive: LiveData<Int> = resetCounter
    /**
     * Remembers the list from the last `onContentAddProductDialog`, so `onInteraction` can pass
     * the same products to the dialog's primary click.
     */
    private var products: List<Product> = emptyList()

    init {
        // `contentInteraction` is declared above this block, so it is already initialised when its
        // `setValue` is bound here. If `init` were moved above the property declarations, the
        // binding would capture null.
        addProductDialogHandler.setListeners(this, getProgressDialogEvents()::setValue)
        contentClickHandler.setListeners(this, valneVoHandler, this)
        contentScrollHandler.setItemsProvider(this)
        favorizationHandler.attach(viewModelScope)

        // The feed loads at creation unless both flags are set. With both true, loading waits for
        // `refresh`, which subscribes and then clears them. With exactly one true, loading starts
        // here and `refresh` restarts it.
        if (!isLandeVanUpdated.hasCarePlan() || !isEvvoLiaUpdated.isEvvoLiaMet()) {
            subscribeTips()
        }

        subscribeHasNewUnreadNotifications()
    }

    /**
     * Upstream runs on the IO dispatcher, but `onEach` runs in `viewModelScope`. On an error the
     * badge is hidden and the stream ends, so the badge stops updating for this instance.
     */
    private fun subscribeHasNewUnreadNotifications() {
        streamHasNewUnreadNotifications.streamHasNewUnread()
            .flowOn(AppDispatchers.io())
            .onEach { stateHolder.update { state -> state.copy(isNotificationBadgeVisible = it) } }
            .catch {
                Logger.error(it.toString())
                stateHolder.update { state -> state.copy(isNotificationBadgeVisible = false) }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeTips() {
        // Resetting first means a retry from an error screen shows the initial screen again until
        // new data arrives.
        pageState.value = TipsScreenProvider.createScreen()
        loadJob?.cancel()
        // `combine` emits only after both flows have emitted once. From then on, any change to
        // either flow re-maps the whole list, so a new selected value rebuilds every item.
        loadJob =
            combine(streamInspirationFeed.stream(), valneVoHandler.selectedValueFlow)
                    { bunch, counter ->
                        mapElements.mapElements(
                            bunch.closableIds,
                            bunch.inspirationFeed,
                            bunch.feedback,
                            bunch.favorites,
                            counter,
                            contentClickHandler,
                            contentScrollHandler,
                            favorizationHandler,
                            valneVoHandler
                        )
                    }
                .flowOn(AppDispatchers.io())
                .onEach {
                    // This runs in `viewModelScope` rather than on IO, because `flowOn` shifts
                    // only the upstream. That keeps the `LiveData` writes off a background thread.
                    tips.value = it
                    pageState.value = PageState.EmptyItem
                }
                .catch {
                    // An unknown-host failure shows the no-connection state, and every other
                    // failure shows the generic error. Both states get `this` as their listener,
                    // so their button reaches `onClick` and reloads. After `catch` the collection
                    // has ended.
                    Logger.error(it.toString())
                    pageState.value =
                        when (it.getCorrectFailure()) {
                            is NetworkFailure.UnknownHost -> PageStates.noConnection(this@TipsViewModel)
                            else -> PageStates.genericError(this@TipsViewModel)
                        }
                }
                .launchIn(viewModelScope)
    }

    fun getTipsLive() = tipsLive

    fun getLayoutRes() = screenWidth

    fun getActionsLive(): LiveData<TipsAction> = actionsLive

    fun getResetCounterLive(): LiveData<Int> = resetCounterLive

    /**
     * Exposes the read-only view of `stateHolder`, and `onInspirationOpen` reads the badge flag
     * from it.
     */
    fun getStateFlow() = state

    fun getPageStateLive(): LiveData<PageState> = pageStateLive

    /**
     * The tracked event includes whether the badge is visible at the moment of the click.
     */
    fun onInspirationOpen() {
        clickFilter.invokeThrottled {
            trackEvent.track(
                openEvent("inspiration", getStateFlow().value.isNotificationBadgeVisible)
            )
            actionChannel.value = TipsAction.TipsDismiss
        }
    }

    fun onInspirationDismiss() {
        clickFilter.invokeThrottled {
            trackEvent.track(
                dismissEvent("inspiration")
            )
            actionChannel.value = TipsAction.TipsRefresh
        }
    }

    /**
     * Reloads only when at least one flag is set, then clears both flags, so a second call with no
     * new flag skips the reload. The screen view is tracked on every call.
     */
    fun refresh() {
        if (isLandeVanUpdated.hasCarePlan() || isEvvoLiaUpdated.isEvvoLiaMet()) {
            subscribeTips()
            resetLandeVanUpdated.disableCarePlan()
            resetEvvoLiaUpdated.clearEvvoLia()
        }
        tracker.trackScreen(tipsPageView())
    }

    fun resetCounterValue() {
        resetCounter.value = 0
    }

    /**
     * Invoked from the error-state button, and reloads through the throttle.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            subscribeTips()
        }
    }

    companion object
    fun onShopOpen() {
        clickFilter.invokeThrottled {
            tracker.trackEvent(shopOpenEvent())
            actionChannel.value = TipsAction.TipsBack
        }
    }

    /**
     * Only reports the closed id to `setContentCloseClicked`; no list or state here is changed
     * directly.
     */
    override fun onContentClose(id: String) {
        setContentCloseClicked.markSeen(id)
    }

    /**
     * Refers to the same object that `getProgressDialogEvents` returns and that `init` bound into
     * the dialog handler.
     */
    override val stateLiveData: MutableLiveData<ProgressDialogEvent> get() = contentInteraction

    fun getProgressDialogEvents(): MutableLiveData<ProgressDialogEvent> = contentInteraction

    /**
     * The throttle runs first and the handler call runs on IO. It uses `products` as stored by the
     * last `onContentAddProductDialog`, or an empty list if that was never called.
     */
    override fun onInteraction(interaction: ProgressDialogEvent.Interaction) {
        clickFilter.invokeThrottled {
            viewModelScope.launch(AppDispatchers.io()) {
                addProductDialogHandler.onDialogPrimaryClick(interaction.interactionTag, products)
            }
        }
    }

    /**
     * Returns the currently published list: empty before the first load, and the last loaded list
     * after an error.
     */
    override fun scrollableItems() = tips.value

    override fun onUrlInteraction(interaction: ProgressDialogEvent.Interaction) {
        clickFilter.invokeThrottled {
            addProductDialogHandler.notifyDismissed(interaction.interactionTag)
        }
    }

    /**
     * Unlike `onUrlClick`, this posts the link without going through `clickFilter`.
     */
    override fun openUrl(url: String) {
        actionChannel.value = TipsAction.Link(url)
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            actionChannel.value = TipsAction.Link(url)
        }
    }

    /**
     * `products` is stored before the request launches, so a primary click that arrives while the
     * request is running still sees this list.
     */
    override fun onContentAddProductDialog(intention: ShopIntention, products: List<Product>) {
        this.products = products
        viewModelScope.launch(AppDispatchers.io()) {
            addProductDialogHandler.executeRequest(intention, products)
        }
    }

    /**
     * This and the following overrides forward unchanged to `contentScrollHandler`. Each item type
     * picks its overload, and `GuideCarousel` goes to `onProductScroll`.
     */
    override fun onItemShown(lastPosition: Int) {
        contentScrollHandler.onItemShown(lastPosition)
    }

    override fun onScroll(item: ArticleCarousel) {
        contentScrollHandler.onScroll(item)
    }

    override fun onProductScroll(item: ProductCarousel) {
        contentScrollHandler.onProductScroll(item)
    }

    override fun onTopImageCardScroll(item: VideoCarousel) {
        contentScrollHandler.onTopImageCardScroll(item)
    }

    override fun onScrolled(item: ProjectCarousel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScrolled(item: StoryCarousel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScrolled(item: HorizontalSection) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScrolled(item: CategoryCarousel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onScrolled(item: BrandCarousel) {
        contentScrollHandler.onScrolled(item)
    }

    override fun onItemScrolled(item: TeaserCarousel) {
        contentScrollHandler.onItemScrolled(item)
    }

    override fun onProductScroll(item: GuideCarousel) {
        contentScrollHandler.onProductScroll(item)
    }
}
