package ui

import app.advice.TorviRixWidgetItemModel
import app.advice.WidgetItemModel
import analytics.AnalyticsEvents
import androidx.lifecycle.MutableLiveData
import app.dashboard.model.DashboardFeedBunch
import de.braletix.app.data.deeplink.ProfileSection
import de.braletix.app.data.ux.model.CustomerCardBubbleState
import app.deeplink3.DeepLinks
import app.sharedcontent.dialog.InteractionObserver
import events.notificationAlertEvent
import events.profileOverviewEvent
import favorite.ListItem
import app.home.state.HomeScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.navigation3.NavigationTarget
import news.GetNewsQuery
import app.news2.NewsSection
import app.progress.state.ProgressState
import ui.HomeContract.*
import ui.state.ViewState
import viewstate.flatMap
import viewstate.isEmpty
import viewstate.map
import viewstate.whenContent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.SalutationUseCase
import app.account.UserUseCase
import app.advice.AdviceItemModel
import app.coroutines.AppDispatchers
import app.dashboard.DashboardRepository
import app.feedback.SendCallFeedback
import app.feedback.SendThreadFeedback
import app.imaging.ImageSource
import logging.Logger
import app.newsfeed.NewsUseCase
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

/**
 * An [InteractionObserver] that assigns every published [ProgressState] to [liveData].
 */
private class ValueObserverAdapter(
    private val liveData: MutableLiveData<ProgressState>,
) : InteractionObserver {
    /**
     * Each published state replaces the previous LiveData value, so observers see only the latest
     * one.
     */
    override fun onStateChanged(state: ProgressState) {
        liveData.value = state
    }
}

/**
 * Bundles the feed with its optional score so both travel inside one ViewState; a null score is
 * passed on unchanged.
 */
private object DashboardFeedPairing : suspend (DashboardFeedBunch, Int?) -> Pair<DashboardFeedBunch, Int?> {
    override suspend fun invoke(contentBunch: DashboardFeedBunch, valneVo: Int?) =
        contentBunch to valneVo
}

private object FeatureToggleChangeDelay : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends the caller for 500 ms; the scope is not touched.
        delay(500L)
    }
}

/**
 * Gathers the three section states into one Triple, so the collector handles them together.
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

private object ClearStateUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        isChristmasSnowVisible = false,
    )
}

private object ContentListMapper : (List<WidgetItemModel>) -> List<WidgetItemModel> {

    override operator fun invoke(whenContent: List<WidgetItemModel>) =
        whenContent.map { if (it is TorviRixWidgetItemModel) it.copy(showGiftAnimation = false) else it }

}

private object ClearCustomerCardFlagUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        callOutFabState = update.callOutFabState.copy(
            showCallOut = false,
        )
    )
}

private object SetCustomerCardFlagUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        callOutFabState = update.callOutFabState.copy(
            showFab = true,
        )
    )
}

/**
 * Sets the call-out to the given value; the FAB flag keeps its current value.
 */
private class SetBooleanFlagUpdate(private val value: Boolean) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        callOutFabState = update.callOutFabState.copy(
            showCallOut = value,
        )
    )
}

private class SetStateFlagUpdate(private val value: Boolean) : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(isNotificationBadgeVisible = value)
}

/**
 * Hides both the call-out and the FAB, leaving every other state field untouched.
 */
private object ClearCustomerCardFlagsUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(
        callOutFabState = update.callOutFabState.copy(
            showCallOut = false,
            showFab = false,
        )
    )
}

private object ResetStateUpdate : (HomeScreenState) -> HomeScreenState {
    override fun invoke(update: HomeScreenState) = update.copy(isNotificationBadgeVisible = false)
}

/**
 * Replaces the widgets, content and news sections together and keeps all other fields.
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

@HiltViewModel
internal class HomeViewModel @Inject constructor(
    private val newsUseCase: NewsUseCase,
    private val userUseCase: UserUseCase,
    private val productsOf: ProductsOf,
    private val salutationUseCase: SalutationUseCase,
    private val addProductDialogHandler: AddProductDialogHandler,
    private val sendCallFeedback: SendCallFeedback,
    private val sendThreadFeedback: SendThreadFeedback,
    private val dashboardRepository: DashboardRepository
) : ViewModel() {

    private val widgetsState = MutableStateFlow<ViewState<List<WidgetItemModel>>>(ViewState.Loading)

    private val newsState = MutableStateFlow<ViewState<GetNewsQuery.News>>(ViewState.Loading)

    private val uiStateHolder = MutableViewStateFlow(HomeScreenState())

    val state = uiStateHolder.asStateFlow()

    /**
     * Every call launches new loads and collectors in viewModelScope; none of them is cancelled
     * before the view model is cleared.
     */
    fun onAppear() {
        subscribeHomeScreen()
        loadUser()
        loadSalutation()
        loadNews()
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
            // combine emits only after all three sources have emitted once; the two local states
            // start at Loading, so the badge flow decides the first emission. Any error is logged
            // and ends this collection.
            combine(widgetsState, newsState, dashboardRepository.feedBadges, ::Triple)
                .catch { error -> Logger.debug(error.toString()) }
                .collect()
        }
    }

    fun hideCallOut() {
        uiStateHolder.update {
            copy(callOutFabState = callOutFabState.copy(showCallOut = false))
        }
    }

    private fun loadNews() {
        viewModelScope.launch {
            // The use case runs on the app dispatcher; onSuccess and onError run back on
            // viewModelScope's dispatcher.
            withContext(AppDispatchers.dispatcher()) {
                newsUseCase.fetch()
            }.onSuccess { news ->
                newsState.value = ViewState.Content(news)
            }.onError {
                Logger.debug(it.toString())
                // A failure ends as Empty rather than Loading, so the screen stops waiting for
                // news.
                newsState.value = ViewState.Empty
            }
        }
    }

    private fun loadSalutation() {
        viewModelScope.launch {
            withContext(AppDispatchers.dispatcher()) {
                salutationUseCase.loadSubscription()
            }.onSuccess { salutation ->
                uiStateHolder.update {
                    // Greeting and teaser are replaced together, and a null from the subscription
                    // clears the old text.
                    copy(
                        headerImage = ViewState.Content(ImageSource.from(salutation.image)),
                        greetingText = salutation.greeting?.toTextWrapper(),
                        teaserText = salutation.teaserText?.toTextWrapper(),
                    )
                }
            }.onError {
                // On failure only the header switches to the error image; greeting and teaser text
                // keep their previous values.
                uiStateHolder.update {
                    copy(
                        headerImage = ViewState.Content(ImageSource.fromResource(ImageResources.error_image))
                    )
                }
                Logger.debug(it.toString())
            }
        }
    }

    private fun loadUser() {
        viewModelScope.launch {
            withContext(AppDispatchers.dispatcher()) {
                userUseCase.loadAccount()
            }.onSuccess {
                uiStateHolder.update {
                    copy(
                        userGreeting = TextWrapper(
                            GreetingResources.greeting,
                            it.firstName,
                        )
                    )
                }
            }.onError {
                // A failed account load leaves userGreeting as it was.
                Logger.debug(it.toString())
            }
        }
    }

    fun onProgressDialogPrimaryClick(interaction: ProgressState.Interaction) {
        viewModelScope.launch {
            addProductDialogHandler.onDialogPrimaryClick(
                interaction.interactionTag,
                productsOf
            )
        }
    }

    fun onCallOutDismiss() {
        uiStateHolder.update {
            copy(callOutFabState = callOutFabState.copy(showCallOut = false))
        }
    }

    /**
     * The whole list is replaced, and an empty list is still shown as Content.
     */
    fun showWidgets(items: List<WidgetItemModel>) {
        uiStateHolder.update {
            copy(widgets = ViewState.Content(items))
        }
    }

    fun submitFeedback(rating: AdviceItemModel.AdviceRatingItemModel) {
        viewModelScope.launch {
            // Call ratings and thread ratings are sent through different use cases
            withContext(AppDispatchers.dispatcher()) {
                // Only CALL goes to call feedback; every other channel, including any added later,
                // is sent as thread feedback.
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
                Logger.debug(it.toString())
                onRatingCardShow(rating)
            }
        }
    }

    private fun onRatingCardShow(rating: AdviceItemModel.AdviceRatingItemModel) {
    }

    private class HomeScreenStateCollector(
        private val viewModel: HomeViewModel,
    ) : suspend (Triple<ViewState<List<WidgetItemModel>>, ViewState<GetNewsQuery.News>, ViewState<Pair<DashboardFeedBunch, Int?>>>) -> Unit {

        override suspend fun invoke(
            states: Triple<ViewState<List<WidgetItemModel>>, ViewState<GetNewsQuery.News>, ViewState<Pair<DashboardFeedBunch, Int?>>>,
        ) {
            // Sections are laid out in order: widgets, then news, then the dashboard feed. Each
            // one receives its starting position.
            val (widgets, newsData, dashboardFeed) = states
            // position of the next section below the widgets
            var position = when (widgets) {
                is ViewState.Content -> widgets.data.size
                ViewState.Empty -> 0
                // Loading counts as one slot for its placeholder, while Empty takes none. With
                // three widgets loaded, news starts at 3; while widgets load, it starts at 1.
                ViewState.Loading -> 1
            }
            val newsState = newsData.flatMap { news ->
                if (news.items.isEmpty()) ViewState.Empty
                else ViewState.Content(viewModel.newsSectionMapper.map(news, position))
            }
            // A news section that is not empty takes one slot, so the dashboard feed starts right
            // after it. With three widgets and news shown, the feed starts at 4; without news it
            // starts at 3.
            if (!newsState.isEmpty()) {
                position++
            }
            val contentElements = dashboardFeed.map { (contentBunch, valneVo) ->
                viewModel.mapContentElements(contentBunch, valneVo, position)
            }
            // All three sections are applied in one update, so the state never pairs new widgets
            // with old news or feed positions.
            viewModel.uiStateHolder.update(HomeStateUpdate(widgets, contentElements, newsState))
        }
    }

    private class HomeActionHandler(private val event: UiEvent, private val viewModel: HomeViewModel) : () -> Unit {

        override operator fun invoke() {
            if (event is AdviceRatingWidgetButtonClick) {
                viewModel.trackEvent.track(
                    trackingEvent = AnalyticsEvents.widgetClickedRated(
                        position = event.itemModel.position,
                        trackingTitle = "${event.itemModel.title};${event.itemModel.rating}",
                    ),
                    trackingData = event.itemModel.trackingData
                )

                // The rating card is dismissed only after the click has been tracked.
                viewModel.onRatingCardDismiss(event.itemModel)
            } else if (event is AdviceStatusWidgetButtonClick) {
                viewModel.trackEvent.track(
                    trackingEvent = AnalyticsEvents.widgetClickedByPosition(event.itemModel.position),
                    trackingData = event.itemModel.trackingData
                )

                // Without a link the click is still tracked, but nothing is navigated to.
                event.itemModel.link?.let {
                    viewModel.navigationEvents.value = Navigation.Link(it)
                }
            } else if (event is TorviRixWidgetClick) {
                viewModel.trackEvent.track(
                    trackingEvent = AnalyticsEvents.widgetClickedByIndex(event.itemModel.position),
                    trackingData = event.itemModel.trackingData
                )

                // The gift animation is switched off for every bonus booklet widget before
                // navigating. Nothing changes unless widgets hold content.
                viewModel.widgetsState.value = viewModel.widgetsState.value.whenContent(ContentListMapper)

                viewModel.navigationEvents.value = Navigation.Link(event.itemModel.phase.link)
            } else if (event is LandeVanWidgetClick) {
                viewModel.trackEvent.track(
                    trackingEvent = AnalyticsEvents.widgetClickedByOffset(event.itemModel.position),
                    trackingData = event.itemModel.trackingData
                )

                // A missing link means tracking only, with no navigation.
                event.itemModel.link?.let {
                    viewModel.navigationEvents.value = Navigation.Link(it)
                }
            } else if (event == CarePlanClick) {
                viewModel.trackEvent.track(AnalyticsEvents.carePlanOverviewClicked())
                viewModel.navigationEvents.value = Navigation.Link(viewModel.carePlanDeeplink)
            } else if (event is ContentItemClick) {
                viewModel.trackEvent.track(AnalyticsEvents.contentItemClicked(event.item.id, event.position))
                viewModel.navigationEvents.value = Navigation.Link(DeepLinks.contentLink(event.item.id))
            } else if (event == DismissClick) {
                viewModel.trackEvent.track(AnalyticsEvents.showAllNotificationsClicked())
                // Order: the bubble is stored as hidden for good, the call-out is hidden in the
                // current state, and only then does navigation fire.
                viewModel.setCustomerCardBubbleViewed.set(CustomerCardBubbleState.HIDE_ALWAYS)
                viewModel.uiStateHolder.update(ClearCustomerCardFlagUpdate)
                viewModel.navigationEvents.value = Navigation.Link("shopapp-deeplink://loyalty/customercard")
            } else if (event == RefreshClick) {
                viewModel.navigationEvents.value = DeepLinks.profileLink(ProfileSection.LEGAL).let(Navigation::Link)
            } else if (event is LinkClick) {
                viewModel.trackEvent.track(AnalyticsEvents.newsfeedScreen())
                viewModel.navigationEvents.value = Navigation.Link(event.url)
            } else if (event == BackClick) {
                viewModel.trackEvent.track(AnalyticsEvents.careplanClicked())
                viewModel.navigationEvents.value = Navigation.Link("shopapp-deeplink://call/create-inquiry")
            } else if (event is NewsItemClick) {
                viewModel.trackEvent.track(
                    trackingEvent = AnalyticsEvents.notificationClicked(
                        id = event.newsItemModel.id,
                        cardPosition = event.horizontalPosition,
                        elementPosition = event.verticalPosition
                    ),
                    trackingData = event.newsItemModel.trackingData
                )

                viewModel.navigationEvents.value = Navigation.Link(event.newsItemModel.url)
            } else if (event == OpenClick) {
                val isNotificationVisible =
                    (viewModel.uiState.value as HomeScreenState).isNotificationBadgeVisible
                viewModel.trackEvent.track(notificationAlertEvent(origin = "newsfeed", isNotificationVisible))

                viewModel.navigationEvents.value = Navigation.Profile
            } else if (event == CloseClick) {
                viewModel.trackEvent.track(AnalyticsEvents.couponClicked())

                viewModel.navigationEvents.value =
                    Navigation.Link(DeepLinks.webPageLink(viewModel.shopUrlProvider.getUrl(NavigationTarget.LANDING_PAGE)))
            } else if (event == ReloadClick) {
                viewModel.trackEvent.track(profileOverviewEvent(origin = "newsfeed"))

                viewModel.navigationEvents.value = Navigation.Home
            }
        }
    }
}
