/*
 * Backs the home screen: it builds one HomeScreenState from streamed widgets, loaded news, the
 * dashboard feed and user data, and turns UI events into tracking calls and navigation targets.
 * The first onScreenResumed calls onAppear, which starts the loaders and subscribeHomeScreen; that
 * combines widgetsState, newsState and the feed badges and passes each triple to
 * HomeScreenStateCollector, which numbers the sections and writes them with HomeStateUpdate. Many
 * coroutines change uiStateHolder through small HomeScreenState-to-HomeScreenState functions, so
 * each write replaces only its own fields. handleEvent sends each UiEvent through
 * HomeActionHandler, and any navigation lands in navigationEvents. The view model also implements
 * the listener interfaces of the dialog, content and scroll handlers, and registers itself with
 * them in init.
 */
package ui

import app.advice.TorviRixWidgetItemModel
import app.advice.WidgetItemModel
import app.analytics.careplanClicked
import app.analytics.contentItemClicked
import app.analytics.couponClicked
import app.analytics.couponViewed
import app.analytics.expertClicked
import app.analytics.notificationClicked
import app.analytics.onlineShopClicked
import app.analytics.showAllNotificationsClicked
import app.analytics.stickyIconClicked
import app.analytics.widgetClickedByIndex
import app.analytics.widgetClickedByOffset
import app.analytics.widgetClickedByPosition
import app.analytics.widgetClickedRated
import app.analytics.widgetViewed
import androidx.lifecycle.MutableLiveData
import app.dashboard.model.DashboardFeedBunch
import de.braletix.app.data.deeplink.ProfileSection
import de.braletix.app.data.ux.model.CustomerCardBubbleState
import app.deeplink3.DeepLinks
import app.sharedcontent.dialog.AddProductDialogStateListener as InteractionObserver
import app.analytics6.notificationAlertEvent
import app.analytics6.profileOverviewEvent
import app.favorite.state.ListItem
import app.home.state.HomeScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.navigation3.NavigationTarget
import news.GetNewsQuery
import app.news2.NewsSection
import app.progress.state.ProgressState
import ui.UiEvent.*
import ui.HomeNavigation as Navigation
import ui.state.ViewState
import ui.state.flatMap
import ui.state.isEmpty
import ui.state.map
import ui.state.mapContent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.di.GetSalutationUseCase as SalutationUseCase
import app.user.di.GetUserUseCase as UserUseCase
import app.advice.AdviceItemModel
import app.coroutines.AppDispatchers
import app.dashboard.DashboardRepository
import app.feedback.SendCallFeedbackUseCase as SendCallFeedback
import app.feedback.SendThreadFeedbackUseCase as SendThreadFeedback
import app.imaging.ImageSource
import logging.Logger
import app.news.NewsRepository as NewsUseCase
import app.sharedcontent.dialog.AddProductDialogHandler
import app.product.ProductsOf
import app.resources2.GreetingResources
import app.resources2.ImageResources
import app.text.TextWrapper
import app.text.toTextWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import de.braletix.app.data.graphql.type.ContactChannel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import app.common.QuantityProduct
import app.content.mapper.ContentListMapper as Mapper
import app.di3.MarkBubbleSeenUseCase
import app.di3.ShouldShowPlayStoreRatingUseCase
import app.di3.UpdateBubbleStateUseCase
import app.careplan.StreamCarePlanUrlUseCase
import app.call.di.CallWidgetMapper
import app.di17.StatusUpdater
import app.di17.StreamWidgetsUseCase
import app.favorite.listener.ContentFavorizationHandler
import app.livedata.SingleLiveEvent
import app.mapping.NewsMapper
import app.widget.data.WidgetRating
import app.navigation3.UrlBuilder
import app.progress.ui.ProgressDialogView
import app.sharedcontent.ContentPresenter
import app.sharedcontent.events.ScrollableItemsProvider
import app.sharedcontent.events.ScrollableItemsTracker
import app.tracking.StarRatingTracker
import app.tracking3.EventTracker
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.sharedcontent.ui.common.ContentCloseListener
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import ui.state.contentOrNull

/**
 * An [InteractionObserver] that assigns every published [ProgressState] to [liveData].
 */
private class ValueObserverAdapter(
    private val liveData: MutableLiveData<ProgressState>,
) : InteractionObserver {
    /**
     * Runs each time the dialog handler registered in init publishes a state, and forwards that
     * state unchanged, so observers of interactions always see the handler's latest dialog state.
     */
    override fun onStateChanged(state: ProgressState) {
        liveData.value = state
    }
}

/**
 * A suspend function object that pairs a feed bunch with an optional score, the same shape the
 * dashboard feed state carries as Pair<DashboardFeedBunch, Int?>.
 */
private object DashboardFeedPairing : suspend (DashboardFeedBunch, Int?) -> Pair<DashboardFeedBunch, Int?> {
    override suspend fun invoke(contentBunch: DashboardFeedBunch, valneVo: Int?) =
        contentBunch to valneVo
}

/**
 * Suspends for 500 ms and returns; the scope argument is not read.
 */
private object FeatureToggleChangeDelay : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
    }
}

/**
 * Packs the three section states into a Triple without changing them, in the same order
 * HomeScreenStateCollector destructures them.
 */
private object HomeScreenStatesCombiner :
    suspend (
        ViewState<List<WidgetItemModel>>,
        ViewState<GetNewsQuery.News>,
        ViewState<Pair<DashboardFeedBunch, Int?>>,
    ) -> Triple<ViewState<List<WidgetItemModel>>, ViewState<GetNewsQuery.News>, ViewState<Pair<DashboardFeedBunch, Int?>>> {

    override suspend fun invoke(
        widgets: ViewState<List<WidgetItemModel>>,
        news: ViewState<GetNewsQuery.News>,
        dashboardFeed: ViewState<Pair<DashboardFeedBunch, Int?>>,
    ) = Triple(widgets, news, dashboardFeed)
}

/**
 * Switches off the Christmas snow and leaves every other field of the state as it was.
 */
private object ClearStateUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        isChristmasSnowVisible = false,
    )
}

/**
 * Applied when a TorviRix widget is tapped. Order is kept and only TorviRix models change, for
 * example [A, TorviRix(showTorviRixGiftAnimation = true), B] becomes [A,
 * TorviRix(showTorviRixGiftAnimation = false), B].
 */
private object ContentListMapper : (List<WidgetItemModel>) -> List<WidgetItemModel> {

    override operator fun invoke(whenContent: List<WidgetItemModel>) =
        whenContent.map { if (it is TorviRixWidgetItemModel) it.copy(showTorviRixGiftAnimation = false) else it }

}

/**
 * Hides only the call-out bubble and keeps showFab; DismissClick applies it before opening the
 * customer card.
 */
private object ClearCustomerCardFlagUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        callOutFabState = update.callOutFabState.copy(
            showCallOut = false,
        )
    )
}

/**
 * Shows the floating button again while keeping showCallOut as it was; onCustomerCardClosed
 * applies it.
 */
private object SetCustomerCardFlagUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        callOutFabState = update.callOutFabState.copy(
            showFab = true,
        )
    )
}

/**
 * Sets showCallOut to the value given at construction and leaves the other call-out fields alone.
 */
private class SetBooleanFlagUpdate(private val value: Boolean) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        callOutFabState = update.callOutFabState.copy(
            showCallOut = value,
        )
    )
}

/**
 * Replaces only the notification badge's visibility with the value given at construction.
 */
private class SetStateFlagUpdate(private val value: Boolean) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(isNotificationBadgeVisible = value)
}

/**
 * Hides both the call-out bubble and the floating button in one copy.
 */
private object ClearCustomerCardFlagsUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        callOutFabState = update.callOutFabState.copy(
            showCallOut = false,
            showFab = false,
        )
    )
}

/**
 * Hides the notification badge and keeps every other field.
 */
private object ResetStateUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(isNotificationBadgeVisible = false)
}

/**
 * Writes all three sections computed in one collector pass with a single copy. Observers therefore
 * never see widgets from one pass next to content positioned for another.
 */
private class HomeStateUpdate(
    private val widgets: ViewState<List<WidgetItemModel>>,
    private val contentElements: ViewState<List<ListItem>>,
    private val newsState: ViewState<NewsSection>,
) : (HomeScreenState) -> HomeScreenState {

    override fun invoke(update: HomeScreenState): HomeScreenState = update.copy(
        widgets = widgets,
        contentElements = contentElements,
        newsState = newsState,
    )
}

/**
 * Hilt injects every dependency. Only the care plan stream is not kept as a field, since init
 * starts collecting it right away.
 */
@HiltViewModel
internal class HomeViewModel @Inject constructor(
    private val newsUseCase: NewsUseCase,
    private val userUseCase: UserUseCase,
    private val productsOf: ProductsOf,
    private val salutationUseCase: SalutationUseCase,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val sendCallFeedback: SendCallFeedback,
    private val sendThreadFeedback: SendThreadFeedback,
    private val dashboardRepository: DashboardRepository,
    private val trackEvent: EventTracker,
    private val shopUrlProvider: UrlBuilder,
    private val setCustomerCardBubbleViewed: UpdateBubbleStateUseCase,
    private val markBubbleSeen: MarkBubbleSeenUseCase,
    private val newsSectionMapper: NewsMapper,
    private val mapElements: Mapper,
    private val contentClickHandler: ContentPresenter,
    private val contentScrollHandler: ScrollableItemsTracker,
    private val favorizationHandler: ContentFavorizationHandler,
    private val valneVoHandler: StarRatingTracker,
    private val shouldShowPlayStoreRating: ShouldShowPlayStoreRatingUseCase,
    streamCarePlanUrl: StreamCarePlanUrlUseCase,
    private val streamWidgets: StreamWidgetsUseCase,
    private val widgetMapper: CallWidgetMapper,
    private val statusUpdater: StatusUpdater,
) : ViewModel(), ProgressDialogView, ContentNavigationListener, ContentCloseListener, ScrollableItemsProvider {

    /**
     * Required by ProgressDialogView; ValueObserverAdapter writes each dialog state into it, and
     * interactions is its read-only view.
     */
    override val stateLiveData = MutableLiveData<ProgressState>()

    /** The progress dialog's visibility, shown while an add-product request runs. */
    val interactions: LiveData<ProgressState> get() = stateLiveData

    /**
     * Every event branch and openUrl put navigation targets here; navigationLiveData exposes the
     * same object as read-only LiveData.
     */
    val navigationEvents = SingleLiveEvent<Navigation>()

    val navigationLiveData: LiveData<Navigation> get() = navigationEvents

    /** Fires when the Play Store review prompt is due. */
    val dialogEvents = SingleLiveEvent<Unit>()

    /**
     * It has no replay and one extra buffer slot, so tryEmit does not suspend. An emission made
     * while nobody collects is dropped.
     */
    private val screenReselectedEvents = MutableSharedFlow<Int?>(extraBufferCapacity = 1)

    /** The list position to scroll to when the home tab is selected again. */
    val screenReselected: Flow<Int?> = screenReselectedEvents

    /** The care calendar's link from the user settings; empty until they arrive. */
    private var carePlanDeeplink: String = ""

    /**
     * Guards onAppear so the loaders and collectors start once per view model, not on every
     * resume.
     */
    private var appeared = false

    /**
     * The handlers get their listeners before any flow starts, so callbacks raised during loading
     * already reach this view model.
     */
    init {
        addProductDialogHandler.setListeners(this, ValueObserverAdapter(stateLiveData))
        contentClickHandler.setListeners(this, valneVoHandler, this)
        contentScrollHandler.setItemsProvider(this)
        favorizationHandler.attach(viewModelScope)
        viewModelScope.launch {
            // catch logs the error and ends the stream, and carePlanDeeplink then keeps the last
            // URL it received.
            streamCarePlanUrl().catch { Logger.debug(it.toString()) }.collect { carePlanDeeplink = it }
        }
    }

    /**
     * Stays Loading until the first mapped widget list arrives through showWidgets; the collector
     * counts Loading as one list position.
     */
    private val widgetsState = MutableStateFlow<ViewState<List<WidgetItemModel>>>(ViewState.Loading)

    /**
     * Starts as Loading; loadNews replaces it with Content on success or Empty on error.
     */
    private val newsState = MutableStateFlow<ViewState<GetNewsQuery.News>>(ViewState.Loading)

    /** The two ratings tapped on each rating widget, by issue id; the widgets are mapped with them. */
    private val widgetRatings = MutableStateFlow(emptyList<WidgetRating>())

    /**
     * The one holder of the screen state; every change goes through update, either with an update
     * object or with a receiver lambda that copies the current value.
     */
    private val uiStateHolder = MutableViewStateFlow(HomeScreenState())

    /**
     * Read-only view of the screen state; uiState returns this same flow.
     */
    val state = uiStateHolder.asStateFlow()

    val uiState: StateFlow<HomeScreenState> get() = state

    /** Loads the screen on its first resume, then asks whether the Play Store review is due. */
    fun onScreenResumed() {
        // onAppear runs only on the first resume, and later resumes skip it.
        if (!appeared) {
            appeared = true
            onAppear()
        }
        // Unlike the loading, the review check runs on every resume; the use case runs on the IO
        // dispatcher and the event is set back on viewModelScope's main dispatcher.
        viewModelScope.launch {
            val due = withContext(AppDispatchers.io()) { shouldShowPlayStoreRating.shouldShowRating() }
            if (due) dialogEvents.value = Unit
        }
    }

    fun onScreenReselected() {
        // Always emits 0, so a collector gets the top of the list as the scroll target.
        screenReselectedEvents.tryEmit(0)
    }

    /** Back from the customer card: the call-out button shows again. */
    fun onCustomerCardClosed() {
        uiStateHolder.update(SetCustomerCardFlagUpdate)
    }

    /**
     * A new handler is built for each event; it holds no state between events.
     */
    fun handleEvent(event: UiEvent) {
        HomeActionHandler(event, this).invoke()
    }

    /**
     * A primary click in the shared content dialog takes the same path as the one in the progress
     * dialog.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) = onProgressDialogPrimaryClick(interaction)

    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        // Only the interaction's tag is passed on, so the handler can tell which dialog was
        // dismissed.
        addProductDialogHandler.notifyDismissed(interactionTag = interaction.interactionTag)
    }

    /**
     * A URL tapped in content navigates the same way as openUrl.
     */
    override fun onUrlClick(url: String) = openUrl(url)

    override fun openUrl(url: String) {
        navigationEvents.value = Navigation.Link(url)
    }

    override fun onContentAddProductDialog(intention: AddProductAction, products: List<QuantityProduct>) {
        // The products are stored before the request starts, because both executeRequest and a
        // later onProgressDialogPrimaryClick read this same productsOf instance.
        productsOf.replace(products)
        // The request runs on the IO dispatcher, and the progress it reports comes back through
        // ValueObserverAdapter.
        viewModelScope.launch(AppDispatchers.io()) {
            addProductDialogHandler.executeRequest(productAction = intention, items = productsOf)
        }
    }

    override fun onContentClose(id: String) {
        // Closing a content item marks its id as seen.
        markBubbleSeen.markSeen(id = id)
    }

    /**
     * Returns null unless the content elements are in the Content state, so the scroll tracker
     * only gets items once they are mapped.
     */
    override fun scrollableItems(): List<ListItem>? = uiStateHolder.value.contentElements.contentOrNull()

    /**
     * position is the list index given to the first content element, after the widgets and the
     * news section, as HomeScreenStateCollector computes it; the handlers are passed as the
     * elements' listeners.
     */
    private fun mapContentElements(content: DashboardFeedBunch, valneVo: Int?, position: Int) = mapElements.mapElements(
        closableIds = content.closableIds,
        elements = content.dashboardFeed,
        contentFeedback = content.feedback,
        favorites = content.favorites,
        satisfactionScore = valneVo,
        clickListener = contentClickHandler,
        scrollListener = contentScrollHandler,
        favorizationListener = favorizationHandler,
        valneVoChangeListener = valneVoHandler,
        itemIndex = position,
    )

    /**
     * Dismissing a rating card submits the ratings it holds.
     */
    private fun onRatingCardDismiss(rating: AdviceItemModel.AdviceRatingItemModel) = submitFeedback(rating)

    /** A tapped rating changes the issue's kept one, the other rating stays. */
    private fun rate(issueId: String, change: (WidgetRating) -> WidgetRating) {
        // An issue with no stored entry starts from (issueId, 0, 0), so the first tap sets one
        // rating and leaves the other at 0.
        val kept = widgetRatings.value.find { it.issueId == issueId } ?: WidgetRating(issueId, 0, 0)
        // Removing kept drops the stored entry, and a fresh default is not in the list, so nothing
        // is dropped. The changed entry goes to the end; for example [R(a,1,0)] with first rating
        // 4 for a becomes [R(a,4,0)]. The new list makes the widget combine in onAppear map the
        // widgets again.
        widgetRatings.value = widgetRatings.value - kept + change(kept)
    }

    /**
     * Public but guarded by onScreenResumed. Calling it again would start a second set of
     * collectors and loaders.
     */
    fun onAppear() {
        subscribeHomeScreen()
        loadUser()
        loadSalutation()
        loadNews()
        viewModelScope.launch {
            // Each new widget list and each ratings change runs the mapper again. If the stream
            // fails, catch logs the error and ends it, and widgetsState keeps its last content.
            streamWidgets().combine(widgetRatings) { widgets, ratings -> widgetMapper.mapWidgets(widgets, ratings) }
                .catch { Logger.debug(it.toString()) }
                .collect { showWidgets(it) }
        }
        // This collector runs on IO until viewModelScope is cleared, and each flag only replaces
        // showTorviRixCoin, keeping the other callout fields.
        viewModelScope.launch(Dispatchers.IO) {
            dashboardRepository.snowBonusNotification.collect { flag ->
                uiStateHolder.update {
                    copy(callOutFabState = callOutFabState.copy(showTorviRixCoin = flag))
                }
            }
        }
    }

    private fun subscribeHomeScreen() {
        viewModelScope.launch {
            // combine waits until each of the three flows has a value. The two state flows hold
            // one from the start, so the first screen update waits for the feed badges.
            combine(widgetsState, newsState, dashboardRepository.feedBadges, ::Triple)
                .catch { error -> Logger.debug(error.toString()) }
                .collect { HomeScreenStateCollector(this@HomeViewModel).invoke(it) }
        }
    }

    fun hideCallOut() {
        // Turns off only the call-out bubble; the floating button and coin flag stay as they are.
        uiStateHolder.update {
            copy(callOutFabState = callOutFabState.copy(showCallOut = false))
        }
    }

    private fun loadNews() {
        viewModelScope.launch {
            // The request runs on the shared app dispatcher, and the result is handled back on
            // viewModelScope's dispatcher.
            withContext(AppDispatchers.dispatcher()) {
                newsUseCase.getNews()
            }.onSuccess { news ->
                newsState.value = ViewState.Content(news)
            }.onError {
                Logger.debug(it.toString())
                // An error turns the news into Empty rather than leaving it Loading, so the
                // collector stops counting a news section.
                newsState.value = ViewState.Empty
            }
        }
    }

    private fun loadSalutation() {
        viewModelScope.launch {
            withContext(AppDispatchers.dispatcher()) {
                salutationUseCase.getSalutation()
            }.onSuccess { salutation ->
                uiStateHolder.update {
                    // A null greeting or teaser becomes a null text, and the header image always
                    // becomes a URL source.
                    copy(
                        headerImage = ViewState.Content(ImageSource.createUrl(salutation.image)),
                        greetingText = salutation.greeting?.toTextWrapper(),
                        teaserText = salutation.teaserText?.toTextWrapper(),
                    )
                }
            }.onError {
                // On error only the header image changes, to the bundled error image; the greeting
                // and teaser keep their earlier values.
                uiStateHolder.update {
                    copy(
                        headerImage = ViewState.Content(ImageSource.createResource(ImageResources.error_image))
                    )
                }
                Logger.debug(it.toString())
            }
        }
    }

    private fun loadUser() {
        viewModelScope.launch {
            withContext(AppDispatchers.dispatcher()) {
                userUseCase.getUser()
            }.onSuccess {
                // The toolbar title is the greeting resource with the user's first name as its
                // argument.
                uiStateHolder.update {
                    copy(
                        toolbarTitle = TextWrapper(
                            GreetingResources.greeting,
                            it.firstName,
                        )
                    )
                }
            }.onError {
                // On error the toolbar title keeps its previous value.
                Logger.debug(it.toString())
            }
        }
    }

    fun onProgressDialogPrimaryClick(interaction: ProgressState.Interaction) {
        viewModelScope.launch {
            // Passes the dialog's tag together with the same products stored by
            // onContentAddProductDialog.
            addProductDialogHandler.onDialogPrimaryClick(
                interaction.interactionTag,
                productsOf
            )
        }
    }

    fun onCallOutDismiss() {
        // Has the same effect as hideCallOut: only showCallOut is cleared.
        uiStateHolder.update {
            copy(callOutFabState = callOutFabState.copy(showCallOut = false))
        }
    }

    fun showWidgets(items: List<WidgetItemModel>) {
        // Widgets that arrive always count as Content, even an empty list, and this emission
        // drives a new collector pass.
        widgetsState.value = ViewState.Content(items)
    }

    fun submitFeedback(rating: AdviceItemModel.AdviceRatingItemModel) {
        viewModelScope.launch {
            // Call ratings and thread ratings are sent through different use cases
            withContext(AppDispatchers.dispatcher()) {
                // Call ratings go to the call feedback use case and every other channel goes to
                // the thread feedback use case, each with the issue id and both ratings.
                when (rating.issueType) {
                    ContactChannel.CALL -> sendCallFeedback.send(
                        rating.issueId,
                        rating.firstRating,
                        rating.secondRating
                    )

                    else -> sendThreadFeedback.send(
                        rating.issueId,
                        rating.firstRating,
                        rating.secondRating
                    )
                }
            }.onError {
                // On failure the error is logged and onRatingCardShow gets the same rating.
                Logger.debug(it.toString())
                onRatingCardShow(rating)
            }
        }
    }

    private fun onRatingCardShow(rating: AdviceItemModel.AdviceRatingItemModel) {
    }

    /**
     * Runs once for each combined emission and rebuilds the three list sections from scratch.
     */
    private class HomeScreenStateCollector(
        private val viewModel: HomeViewModel,
    ) : suspend (Triple<ViewState<List<WidgetItemModel>>, ViewState<GetNewsQuery.News>, ViewState<Pair<DashboardFeedBunch, Int?>>>) -> Unit {

        override suspend fun invoke(
            states: Triple<ViewState<List<WidgetItemModel>>, ViewState<GetNewsQuery.News>, ViewState<Pair<DashboardFeedBunch, Int?>>>,
        ) {
            val (widgets, newsData, dashboardFeed) = states
            // position of the next section below the widgets
            var position = when (widgets) {
                is ViewState.Content -> widgets.value.size
                ViewState.Empty -> 0
                ViewState.Loading -> 1
            }
            // A news response in Content with no items becomes Empty, so it adds no section.
            val newsState = newsData.flatMap { news ->
                if (news.items.isEmpty()) ViewState.Empty
                else ViewState.Content(viewModel.newsSectionMapper.mapNews(news, position))
            }
            // The index only moves past the news section when a news section is present.
            if (!newsState.isEmpty) {
                position++
            }
            // Only feed content is mapped; the pair gives the feed bunch and the optional score.
            val contentElements = dashboardFeed.map { (contentBunch, valneVo) ->
                viewModel.mapContentElements(contentBunch, valneVo, position)
            }
            viewModel.uiStateHolder.update(HomeStateUpdate(widgets, contentElements, newsState))
        }
    }

    /**
     * The branches are checked in order and the first match wins; object events are compared with
     * ==, class events with is, and an event matching no branch does nothing.
     */
    private class HomeActionHandler(private val event: UiEvent, private val viewModel: HomeViewModel) : () -> Unit {

        override operator fun invoke() {
            if (event is AdviceRatingWidgetButtonClick) {
                // The rating label joins the title and the first rating with a semicolon, so a
                // title "Call" with rating 4 is sent as "Call;4".
                viewModel.trackEvent.track(
                    event = widgetClickedRated(
                        position = event.itemModel.widgetPosition,
                        rating = "${event.itemModel.title};${event.itemModel.firstRating}",
                    ),
                    detail = event.itemModel.trackingData
                )

                // Then the card is dismissed, which submits both ratings.
                viewModel.onRatingCardDismiss(event.itemModel)
            } else if (event is FirstRatingChange) {
                // Changing a rating only updates the local ratings; nothing is sent until the
                // card's button is clicked.
                viewModel.rate(event.itemModel.issueId) { it.copy(firstRating = event.rating) }
            } else if (event is SecondRatingChange) {
                viewModel.rate(event.itemModel.issueId) { it.copy(secondRating = event.rating) }
            } else if (event is AdviceStatusAnimationFinished) {
                // The raw id value and new status go to the status updater once the animation
                // ends.
                viewModel.statusUpdater.updateStatus(event.id.value, event.status)
            } else if (event is AdviceStatusWidgetButtonClick) {
                viewModel.trackEvent.track(
                    event = widgetClickedByPosition(event.itemModel.widgetPosition),
                    detail = event.itemModel.trackingData
                )

                // A widget with no target URL is still tracked but does not navigate.
                event.itemModel.targetUrl?.let {
                    viewModel.navigationEvents.value = Navigation.Link(it)
                }
            } else if (event is TorviRixWidgetClick) {
                viewModel.trackEvent.track(
                    event = widgetClickedByIndex(event.itemModel.widgetPosition),
                    detail = event.itemModel.trackingData
                )

                // Before navigating, the current widgets are rewritten to stop the gift animation.
                // The next widget emission from onAppear's stream replaces this state again.
                viewModel.widgetsState.value = viewModel.widgetsState.value.mapContent(ContentListMapper)

                viewModel.navigationEvents.value = Navigation.Link(event.itemModel.link.url)
            } else if (event is LandeVanWidgetClick) {
                viewModel.trackEvent.track(
                    event = widgetClickedByOffset(event.itemModel.widgetPosition),
                    detail = event.itemModel.trackingData
                )

                event.itemModel.targetUrl?.let {
                    viewModel.navigationEvents.value = Navigation.Link(it)
                }
            } else if (event is CouponClick) {
                // Tracking runs before navigation, and both use the coupon id.
                viewModel.trackEvent.track(couponClicked(event.couponItemModel.id, event.verticalPosition))
                viewModel.navigationEvents.value = Navigation.Link(DeepLinks.loyaltyCouponLink(event.couponItemModel.id))
            } else if (event is CouponVisible) {
                // Visibility events are only tracked and never change state or navigate.
                viewModel.trackEvent.track(couponViewed(event.couponItemModel.id, event.verticalPosition))
            } else if (event is AdviceRatingWidgetVisible) {
                viewModel.trackEvent.track(widgetViewed(event.itemModel.widgetPosition), event.itemModel.trackingData)
            } else if (event is AdviceStatusWidgetVisible) {
                viewModel.trackEvent.track(widgetViewed(event.itemModel.widgetPosition), event.itemModel.trackingData)
            } else if (event is TorviRixWidgetVisible) {
                viewModel.trackEvent.track(widgetViewed(event.itemModel.widgetPosition), event.itemModel.trackingData)
            } else if (event is LandeVanWidgetVisible) {
                viewModel.trackEvent.track(widgetViewed(event.itemModel.widgetPosition), event.itemModel.trackingData)
            } else if (event == CarePlanClick) {
                viewModel.trackEvent.track(careplanClicked())
                // Navigates with whatever URL the care plan stream has set, which is the initial
                // value if none has arrived.
                viewModel.navigationEvents.value = Navigation.Link(viewModel.carePlanDeeplink)
            } else if (event is ContentItemClick) {
                viewModel.trackEvent.track(contentItemClicked(event.item.id, event.position))
                viewModel.navigationEvents.value = Navigation.Link(DeepLinks.contentLink(event.item.id))
            } else if (event == DismissClick) {
                viewModel.trackEvent.track(stickyIconClicked())
                // The bubble is stored as hidden for good before the local state drops the
                // call-out and the customer card deep link opens.
                viewModel.setCustomerCardBubbleViewed.updateBubbleState(CustomerCardBubbleState.HIDE_ALWAYS)
                viewModel.uiStateHolder.update(ClearCustomerCardFlagUpdate)
                viewModel.navigationEvents.value = Navigation.Link("shopapp-deeplink://loyalty/customercard")
            } else if (event == RefreshClick) {
                // This event opens the legal section of the profile.
                viewModel.navigationEvents.value = DeepLinks.profileLink(ProfileSection.LEGAL).let(Navigation::Link)
            } else if (event is LinkClick) {
                // Tracked as a show-all-notifications click, then the event's own URL opens.
                viewModel.trackEvent.track(showAllNotificationsClicked())
                viewModel.navigationEvents.value = Navigation.Link(event.url)
            } else if (event == BackClick) {
                // Tracked as an expert click, then the inquiry deep link opens.
                viewModel.trackEvent.track(expertClicked())
                viewModel.navigationEvents.value = Navigation.Link("shopapp-deeplink://call/create-inquiry")
            } else if (event is NewsItemClick) {
                // Sends the news item's id with both its horizontal offset and vertical position,
                // plus its tracking data.
                viewModel.trackEvent.track(
                    event = notificationClicked(
                        messageId = event.newsItemModel.id,
                        offset = event.horizontalPosition,
                        position = event.verticalPosition
                    ),
                    detail = event.newsItemModel.trackingData
                )

                viewModel.navigationEvents.value = Navigation.Link(event.newsItemModel.targetUrl)
            } else if (event == OpenClick) {
                // Tracked with the newsfeed screen id before the profile opens.
                viewModel.trackEvent.track(profileOverviewEvent(screenId = "newsfeed"))

                viewModel.navigationEvents.value = Navigation.Profile
            } else if (event == CloseClick) {
                viewModel.trackEvent.track(onlineShopClicked())

                // The shop's landing page URL is wrapped in a web page deep link.
                viewModel.navigationEvents.value =
                    Navigation.Link(DeepLinks.webPageLink(viewModel.shopUrlProvider.pageUrl(NavigationTarget.LANDING_PAGE)))
            } else if (event == ReloadClick) {
                // The badge flag is read from the current state before navigating, so tracking
                // records whether the badge was showing at the time of the tap.
                val isNotificationVisible =
                    (viewModel.uiState.value as HomeScreenState).isNotificationBadgeVisible
                viewModel.trackEvent.track(notificationAlertEvent(screenId = "newsfeed", isNotificationVisible))

                viewModel.navigationEvents.value = Navigation.Notification
            }
        }
    }
}
