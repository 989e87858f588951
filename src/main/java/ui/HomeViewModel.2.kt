package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.SalutationUseCase
import app.account.UserUseCase
import app.advice.AdviceItemModel
import app.advice.WidgetItemModel
import app.coroutines.AppDispatchers
import app.dashboard.DashboardRepository
import app.feedback.SendCallFeedback
import app.feedback.SendThreadFeedback
import app.home.state.HomeScreenState
import app.imaging.ImageSource
import logging.Logger
import app.newsfeed.NewsUseCase
import app.sharedcontent.dialog.AddProductDialogHandler
import app.product.ProductsOf
import app.progress.state.ProgressState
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
import news.GetNewsQuery
import ui.state.ViewState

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
}
