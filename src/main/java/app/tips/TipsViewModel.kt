package app.tips

import app.sharedcontent.dialog.AddProductDialogHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import carousels.ArticleCarousel
import carousels.BrandCarousel
import carousels.CategoryCarousel
import carousels.GuideCarousel
import carousels.ProductCarousel
import carousels.ProjectCarousel
import carousels.StoryCarousel
import carousels.TeaserCarousel
import carousels.VideoCarousel

import clickfilter.ClickFilter
import contentclick.ContentClickHandler
import contentitems.ContentListItem
import contentlisteners.ContentClickListener
import contentlisteners.ContentLinkListener
import contentmapping.ContentElementListener
import contentmapping.MapElements
import contentscroll.ContentScrollHandler
import app.sharedcontent.events.ContentScrollListener

import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.shop.ShopIntention
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel

import app.extensions.toFailure as getCorrectFailure
import app.extensions.screenWidth

import favorization.FavorizationHandler

import app.coroutines.AppDispatchers
import flowstate.StateStore

import evvolia.IsEvvoLiaUpdated
import evvolia.ResetEvvoLiaUpdated

import inspiration.IsCareCalendarUpdated
import inspiration.ResetCareCalendarUpdated
import inspiration.SetContentCloseClicked
import inspiration.StreamInspirationFeed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import app.livedata.SingleLiveEvent
import logging.Logger
import notifications.StreamHasNewUnreadNotifications
import nps.NetPromoterScoreHandler

import pagestate.PageState
import pagestate.PageStateListener
import pagestate.PageStates

import product.Product
import progressdialog.ProgressDialogEvent
import progressdialoghost.ProgressDialogHost
import sections.HorizontalSection

import app.tracking3.EventTracker
import app.analytics5.ItemBinder
import trackingdata.shopOpenEvent
import trackingdata.tipsPageView
import trackingevents.dismissEvent
import trackingevents.openEvent

class TipsViewModel(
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
    private val tracker: ItemBinder,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val contentClickHandler: ContentClickHandler,
    private val contentScrollHandler: ContentScrollHandler,
    private val favorizationHandler: FavorizationHandler,
    private val valneVoHandler: NetPromoterScoreHandler
) : ViewModel(), ContentScrollListener, ContentClickListener, ContentLinkListener, ContentElementListener,
    ProgressDialogHost, PageStateListener {

    /**
     * This holds the current feed subscription so it can be cancelled before a new one starts.
     */
    private var loadJob: Job? = null
    private val stateHolder = StateStore(TipsState())
    private val state: StateFlow<TipsState> = stateHolder.asStateFlow()
    /**
     * Actions are one-shot navigation events for the view, such as opening inspiration, the shop
     * or a URL.
     */
    private val actionChannel = SingleLiveEvent<TipsAction>()
    private val actionsLive: LiveData<TipsAction> = actionChannel
    private val pageState = MutableLiveData<PageState>(TipsPageState.initial())
    private val pageStateLive: LiveData<PageState> = pageState
    private val tips = MutableLiveData<List<ContentListItem>>(emptyList())
    private val tipsLive: LiveData<List<ContentListItem>> = tips
    private val contentInteraction = MutableLiveData<ProgressDialogEvent>()
    private val resetCounter = SingleLiveEvent<Int>()
    private val resetCounterLive: LiveData<Int> = resetCounter
    private var products: List<Product> = emptyList()

    init {
        // The dialog handler sends its progress events through the setter of contentInteraction.
        addProductDialogHandler.setListeners(this, getProgressDialogEvents()::setValue)
        contentClickHandler.bind(this, valneVoHandler, this)
        contentScrollHandler.attach(this)
        favorizationHandler.attach(viewModelScope)

        // Loading here is skipped only when both the care calendar and home conditions flags are
        // set. In that case refresh() subscribes, because either flag is enough there, and then
        // clears both flags.
        if (!isLandeVanUpdated.execute() || !isEvvoLiaUpdated.execute()) {
            subscribeTips()
        }

        subscribeHasNewUnreadNotifications()
    }

    private fun subscribeHasNewUnreadNotifications() {
        streamHasNewUnreadNotifications.execute()
            .flowOn(AppDispatchers.io())
            .onEach { stateHolder.update { state -> state.copy(notificationBadgeVisible = it) } }
            .catch {
                Logger.error(it.toString())
                stateHolder.update { state -> state.copy(notificationBadgeVisible = false) }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeTips() {
        // Resetting to the initial page state first replaces any error or no-connection view while
        // the new stream starts.
        pageState.value = TipsPageState.initial()
        // Only one feed subscription may run at a time. Cancelling the previous job stops an older
        // stream from overwriting tips and pageState after a resubscribe or retry.
        loadJob?.cancel()
        // Each emission of either the inspiration feed or the net promoter score counter remaps
        // the whole content list.
        loadJob =
            combine(streamInspirationFeed.stream(), valneVoHandler.stream())
                    { bunch, counter ->
                        mapElements.mapElements(
                            bunch.closedIds,
                            bunch.contents,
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
                    // flowOn(io) moves only the combine and mapping upstream onto io. onEach runs
                    // on the viewModelScope dispatcher, the main thread, where setting
                    // LiveData.value is allowed.
                    tips.value = it
                    pageState.value = PageState.Content
                }
                .catch {
                    Logger.error(it.toString())
                    // An unknown host failure maps to the no-connection page. Every other failure
                    // maps to the generic error page. Both pages get this view model as their
                    // listener.
                    pageState.value =
                        when (it.getCorrectFailure()) {
                            is NetworkFailure.UnknownHost -> PageStates.noConnection(this@TipsViewModel)
                            else -> PageStates.error(this@TipsViewModel)
                        }
                }
                .launchIn(viewModelScope)
    }

    fun getTipsLive() = tipsLive

    override fun getLayoutRes() = screenWidth()

    fun getActionsLive(): LiveData<TipsAction> = actionsLive

    fun getResetCounterLive(): LiveData<Int> = resetCounterLive

    fun getStateFlow() = state

    fun getPageStateLive(): LiveData<PageState> = pageStateLive

    fun onInspirationOpen() {
        // Throttling drops repeated taps, so one tap gives one tracking event and one action.
        clickFilter.invokeThrottled {
            trackEvent.track(
                openEvent("inspiration", getStateFlow().value.notificationBadgeVisible)
            )
            actionChannel.value = TipsAction.OpenInspiration
        }
    }

    fun onInspirationDismiss() {
        clickFilter.invokeThrottled {
            trackEvent.track(
                dismissEvent("inspiration")
            )
            actionChannel.value = TipsAction.DismissInspiration
        }
    }

    fun refresh() {
        // The subscribe happens before the flags are reset. Once reset, later refresh calls only
        // track the page view until a flag is set again.
        if (isLandeVanUpdated.execute() || isEvvoLiaUpdated.execute()) {
            subscribeTips()
            resetLandeVanUpdated.execute()
            resetEvvoLiaUpdated.execute()
        }
        // The page view is tracked on every refresh, whether or not the feed is reloaded.
        tracker.bind(tipsPageView())
    }

    fun resetCounterValue() {
        // Sets the counter to zero as a single event for the view.
        resetCounter.value = 0
    }

    override fun onProgressViewButtonClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            subscribeTips()
        }
    }

    companion object
    fun onShopOpen() {
        clickFilter.invokeThrottled {
            tracker.unbind(shopOpenEvent())
            actionChannel.value = TipsAction.OpenShop
        }
    }

    override fun onContentCloseClick(id: String) {
        setContentCloseClicked.execute(id)
    }

    override fun getProgressDialogEvents(): MutableLiveData<ProgressDialogEvent> = contentInteraction

    override fun onProgressDialogPrimaryClick(interaction: ProgressDialogEvent.Interaction) {
        clickFilter.invokeThrottled {
            // The primary action runs on io with the products from the most recent
            // onContentAddProductDialog call.
            viewModelScope.launch(AppDispatchers.io()) {
                addProductDialogHandler.onPrimaryClick(interaction.id, products)
            }
        }
    }

    override fun getContentItems() = tips.value

    override fun onProgressDialogSecondaryClick(interaction: ProgressDialogEvent.Interaction) {
        clickFilter.invokeThrottled {
            addProductDialogHandler.onSecondaryClick(interaction.id)
        }
    }

    override fun onLinkClick(url: String) {
        actionChannel.value = TipsAction.OpenUrl(url)
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            actionChannel.value = TipsAction.OpenUrl(url)
        }
    }

    override fun onContentAddProductDialog(intention: ShopIntention, products: List<Product>) {
        // This list is kept for onProgressDialogPrimaryClick. It stays empty until the first
        // add-product dialog request.
        this.products = products
        viewModelScope.launch(AppDispatchers.io()) {
            addProductDialogHandler.showAddProductDialog(intention, products)
        }
    }

    override fun onScrollPositionChanged(position: Int) {
        contentScrollHandler.setScrollPosition(position)
    }

    override fun onArticleCarouselScrolled(item: ArticleCarousel) {
        contentScrollHandler.onArticleCarouselScrolled(item)
    }

    override fun onProductCarouselScrolled(item: ProductCarousel) {
        contentScrollHandler.onProductCarouselScrolled(item)
    }

    override fun onVideoCarouselScrolled(item: VideoCarousel) {
        contentScrollHandler.onVideoCarouselScrolled(item)
    }

    override fun onProjectCarouselScrolled(item: ProjectCarousel) {
        contentScrollHandler.onProjectCarouselScrolled(item)
    }

    override fun onStoryCarouselScrolled(item: StoryCarousel) {
        contentScrollHandler.onStoryCarouselScrolled(item)
    }

    override fun onHorizontalSectionScrolled(item: HorizontalSection) {
        contentScrollHandler.onHorizontalSectionScrolled(item)
    }

    override fun onCategoryCarouselScrolled(item: CategoryCarousel) {
        contentScrollHandler.onCategoryCarouselScrolled(item)
    }

    override fun onBrandCarouselScrolled(item: BrandCarousel) {
        contentScrollHandler.onBrandCarouselScrolled(item)
    }

    override fun onTeaserCarouselScrolled(item: TeaserCarousel) {
        contentScrollHandler.onTeaserCarouselScrolled(item)
    }

    override fun onGuideCarouselScrolled(item: GuideCarousel) {
        contentScrollHandler.onGuideCarouselScrolled(item)
    }
}
