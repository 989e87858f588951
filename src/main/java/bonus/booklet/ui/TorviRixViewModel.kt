/*
 * Presents a bonus booklet dashboard. On creation it loads the booklet on an IO dispatcher and
 * turns the result into one UI state flow: a dashboard, a status info screen, or an error state.
 * Events arrive through onEvent. Clicks pass a throttle before they trigger tracking, reward
 * activation, reloads or navigation. Navigation leaves as one-off events on a shared flow,
 * separate from the persistent state. Loading and activation both overwrite screenState, so
 * whichever request finishes last decides what is shown.
 */
package bonus.booklet.ui

import app.analytics3.activationStatusClicked
import app.analytics3.activationStatusScreen
import app.analytics3.dashboardScreen
import app.analytics3.onlineShopClicked
import app.analytics3.rewardClicked
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bonus.booklet.ui.TorviRixEvent.TorviRixEventAction
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import de.braletix.app.data.graphql.type.NoticeSeverity
import de.braletix.app.data.network.NetworkFailure
import app.deeplink3.SchemeMatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.bonus.TorviRixMapper
import app.ui.model.ItemModel
import app.navigation3.UrlBuilder
import statusinfo.DefaultStatusIconMapper
import app.info.ScreenState
import app.info.StateFactory
import app.torvirix.TorviRixQuery
import res.ErrorTexts
import res.StatusIcons
import app.reward.TorviRixRewardId
import app.reward.LastSeenPoints
import statusinfo.ErrorCodeMapping
import statusinfo.StatusInfoViewMapper
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import app.analytics5.ScreenEventTracker
import app.text.TextWrapperFactory
import app.careplan.usecase.GetLastSeenPointsUseCase
import app.careplan.usecase.GetTorviRixUseCase
import app.careplan.usecase.ActivateTorviRixRewardsUseCase
import app.careplan.usecase.SaveLastSeenPointsUseCase

/**
 * Loads the bonus booklet dashboard and keeps the screen's refresh handling, reward activation,
 * analytics and navigation in one place.
 */
class TorviRixViewModel(
    private val torviRixId: String,
    private val clickFilter: ThrottledInvoker,
    private val activateTorviRixRewards: ActivateTorviRixRewardsUseCase,
    private val getTorviRix: GetTorviRixUseCase,
    private val getLastSeenTorviRixData: GetLastSeenPointsUseCase,
    private val setLastSeenTorviRixData: SaveLastSeenPointsUseCase,
    private val mapTorviRixItems: TorviRixMapper,
    private val mapStatusInfo: StatusInfoViewMapper,
    private val matchDeepLink: SchemeMatcher,
    private val shopUrlProvider: UrlBuilder,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    // Maps the notice severity of an activation status to the icon shown with it.
    private object ErrorCodeMapper : ErrorCodeMapping {
        /**
         * SUCCESS gets the local success image; every other severity, including null, is handed to
         * a fresh DefaultStatusIconMapper on each call.
         */
        override fun map(severity: NoticeSeverity?): ErrorCodeMapping.StatusIcon? {
            return when (severity) {
                NoticeSeverity.SUCCESS -> ErrorCodeMapping.StatusIcon.Image(StatusIcons.SUCCESS)
                else -> DefaultStatusIconMapper().map(severity)
            }
        }
    }

    /**
     * Every update copies the current state, so fields that are not named keep their values; a
     * refresh, for example, only flips isLoading and leaves the shown items in place.
     */
    private val mutableUiState = MutableStateHolder(TorviRixUiState())
    val uiState: StateFlow<TorviRixUiState> = mutableUiState.asStateFlow()

    /**
     * Has no replay and no extra buffer, so an event emitted while nothing collects is not kept
     * for a later collector.
     */
    private val navigationChannel = MutableSharedFlow<TorviRixNavigation>()
    val navigation: SharedFlow<TorviRixNavigation> = navigationChannel.asSharedFlow()

    init {
        // Runs with refresh false during construction, so screenState is already Progress before
        // any collector can subscribe.
        loadTorviRix()
    }

    fun onEvent(event: TorviRixEvent) {
        when (event) {
            is TorviRixEventAction -> handleClick(event)
            // Screen views and reloads skip the click throttle; only TorviRixEventAction values
            // pass through handleClick.
            TorviRixEvent.DashboardViewed -> tracker.trackScreen(dashboardScreen())
            // A reload keeps the current content and only shows the loading indicator, unlike
            // Retry, which swaps in the progress screen.
            TorviRixEvent.Reload -> loadTorviRix(refresh = true)
        }
    }

    /**
     * Loads the bonus booklet and maps the result or the failure to the screen state.
     *
     * @param refresh when true, the loading indicator is shown instead of the progress screen state
     * and cleared again once the request has finished.
     */
    private fun loadTorviRix(refresh: Boolean = false) {
        // The two modes touch different fields: a refresh leaves screenState as it is, while a
        // first load or retry replaces it with Progress.
        if (refresh) {
            mutableUiState.update { it.copy(isLoading = true) }
        } else {
            mutableUiState.update { it.copy(screenState = ScreenState.Progress()) }
        }
        viewModelScope.launch {
            // Only the use case call runs on the IO dispatcher; the success and error handlers
            // that follow run back in viewModelScope.
            withContext(AppDispatchers.io()) { getTorviRix.getTorviRix(torviRixId) }
                .onSuccess { torviRix -> applyTorviRix(torviRix) }
                .onError { failure ->
                    Logger.AppLogSink.log(failure.toString())
                    // An UnknownHost failure leads to the compact state with a Retry button; any
                    // other failure leads to the information state, whose primary action is also
                    // Retry.
                    mutableUiState.update {
                        it.copy(
                            screenState = if (failure is NetworkFailure.UnknownHost) {
                                StateFactory.createCompact(
                                    isLocationEnabled = true,
                                    buttonEvent = TorviRixEventAction.Retry,
                                )
                            } else {
                                StateFactory.createInformation(
                                    mapUrlClickEvent = TorviRixEventAction::UrlClicked,
                                    primaryEvent = TorviRixEventAction.Retry,
                                )
                            }
                        )
                    }
                }
            // Runs after both branches, so a refresh clears the indicator on failure too; a
            // non-refresh load relies on applyTorviRix to set isLoading false, and only on the
            // dashboard path.
            if (refresh) {
                mutableUiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Activates the reward of the given item.
     *
     * @param reward reward item whose id is sent to the activation use case.
     */
    private fun activateRewardsFromEvent(reward: ItemModel.RewardsItemModel.RewardItemModel) {
        // Wraps the single id in a one-element list, so single and bulk activation share the same
        // request and error handling.
        activateRewards(listOf(reward.id))
    }

    /**
     * Activates the given rewards and maps the returned status info or the failure to the screen
     * state.
     *
     * @param rewardIds identifiers of the rewards that should be activated in a single request.
     */
    private fun activateRewards(rewardIds: List<TorviRixRewardId>) {
        // The progress state hides the dashboard while activation runs, and on success a status
        // info screen replaces it; the dashboard comes back only through a later load.
        mutableUiState.update { it.copy(screenState = ScreenState.Progress()) }
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                activateTorviRixRewards.activateRewards(rewardIds)
            }.onSuccess { statusInfo ->
                statusInfo.title?.let { tracker.trackScreen(activationStatusScreen(it)) }
                // Activation results use ErrorCodeMapper, so a SUCCESS severity shows the local
                // success image, and the status title, when present, has already been tracked as a
                // screen.
                mutableUiState.update {
                    it.copy(
                        screenState = mapStatusInfo.buildViewModel(
                            statusInfo = statusInfo,
                            mapIcon = ErrorCodeMapper,
                            clickEvent = TorviRixEventAction::InformationLinkClicked,
                        ),
                        message = TextWrapper(ErrorTexts.GENERIC),
                    )
                }
            }.onError { failure ->
                Logger.AppLogSink.log(failure.toString())
                mutableUiState.update {
                    it.copy(
                        screenState = if (failure is NetworkFailure.UnknownHost) {
                            // The retry event carries the same rewardIds, so retrying sends the
                            // identical activation again through the ActivateRewards branch of
                            // handleClick and is tracked with the fixed retry title.
                            StateFactory.createCompact(
                                isLocationEnabled = true,
                                buttonEvent = TorviRixEventAction.ActivateRewards(
                                    rewards = rewardIds,
                                    trackingTitle = "Nochmal versuchen",
                                ),
                            )
                        } else {
                            StateFactory.createInformation(
                                mapUrlClickEvent = TorviRixEventAction::UrlClicked,
                                primaryEvent = TorviRixEventAction.ActivateRewards(
                                    rewards = rewardIds,
                                    trackingTitle = "Nochmal versuchen",
                                ),
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Shows the dashboard content, the status info or an error state, depending on what the loaded
     * booklet contains.
     *
     * @param torviRix loaded bonus booklet.
     */
    private fun applyTorviRix(torviRix: TorviRixQuery.TorviRix) {
        // Both fragments are optional; a dashboard takes priority even if status info is present
        // too.
        val dashboard = torviRix.fragments.torviRixDashboard
        val statusInfo = torviRix.fragments.statusInfo
        if (dashboard != null) {
            // The last seen points are read before the new total is saved, so the mapper receives
            // the previous value. For example, with 120 stored and a dashboard total of 150, the
            // mapper gets 120, and 150 is stored afterwards.
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    screenState = ScreenState.Idle,
                    items = mapTorviRixItems.toDisplayItems(
                        torviRix = dashboard,
                        lastSeenTorviRixData = getLastSeenTorviRixData.getLastSeenPoints(),
                    ),
                    message = TextWrapperFactory.create(dashboard.dashboardTitle),
                )
            }
            // Saved after the state update, so the next load passes this total to the mapper as
            // the last seen value.
            setLastSeenTorviRixData.save(
                data = LastSeenPoints(dashboard.totalPoints)
            )
        } else if (statusInfo != null) {
            // Unlike activation results, no ErrorCodeMapper is passed here, so buildViewModel's
            // own default decides the icon.
            mutableUiState.update {
                it.copy(
                    screenState = mapStatusInfo.buildViewModel(
                        statusInfo = statusInfo,
                        clickEvent = TorviRixEventAction::InformationLinkClicked,
                    )
                )
            }
        } else {
            // A booklet with neither fragment is treated as unusable and shows the generic
            // information state with Retry.
            mutableUiState.update {
                it.copy(
                    screenState = StateFactory.createInformation(
                        mapUrlClickEvent = TorviRixEventAction::UrlClicked,
                        primaryEvent = TorviRixEventAction.Retry
                    )
                )
            }
        }
    }

    /**
     * Handles user interactions, throttled by the click filter, by tracking them and triggering
     * the matching action or navigation event.
     *
     * @param action interaction received from the Compose UI.
     */
    private fun handleClick(action: TorviRixEventAction) {
        // Every action, navigation and Retry included, runs inside clickFilter, so whatever
        // throttling it applies covers all of them alike.
        clickFilter.invokeThrottled {
            when (action) {
                TorviRixEventAction.CloseClicked -> navigate(
                    TorviRixNavigation.Close
                )

                is TorviRixEventAction.OnlineShopClicked -> {
                    tracker.trackEvent(onlineShopClicked(action.trackingId))
                    navigate(TorviRixNavigation.Url(shopUrlProvider.getBaseUrl()))
                }

                is TorviRixEventAction.ItemLinkClicked -> action.item.targetUrl?.let {
                    navigate(TorviRixNavigation.Url(it))
                }

                is TorviRixEventAction.UrlClicked -> navigate(
                    TorviRixNavigation.Url(action.url)
                )

                is TorviRixEventAction.InformationLinkClicked -> {
                    action.link.title?.let { title ->
                        tracker.trackEvent(activationStatusClicked(title))
                    }
                    // The internal close deep link does not leave the screen. It resets the state
                    // to Idle and reloads in full, which switches straight to Progress and ends on
                    // the dashboard or an error state.
                    if (matchDeepLink.matchesDeepLink(action.link.url, "app-deeplink://internal/context/close")) {
                        mutableUiState.update { it.copy(screenState = ScreenState.Idle) }
                        loadTorviRix()
                    } else {
                        navigate(TorviRixNavigation.Url(action.link.url))
                    }
                }

                // Reloads without refresh, so the progress screen replaces the error state while
                // the request runs.
                TorviRixEventAction.Retry -> loadTorviRix()

                is TorviRixEventAction.RewardClicked -> {
                    // Tracks the reward's own title, then activates just that reward's id.
                    tracker.trackEvent(rewardClicked(action.reward.title))
                    activateRewardsFromEvent(action.reward)
                }

                is TorviRixEventAction.ActivateRewards -> {
                    // Used by the retry buttons of failed activations; it tracks the title carried
                    // in the event and repeats the same id list.
                    tracker.trackEvent(rewardClicked(action.trackingTitle))
                    activateRewards(action.rewards)
                }
            }
        }
    }

    /**
     * Emits a one-off navigation event.
     *
     * @param navigation navigation action to emit.
     */
    private fun navigate(navigation: TorviRixNavigation) {
        // Each emit runs in its own coroutine, so handleClick never suspends, even while emit
        // waits for collectors.
        viewModelScope.launch {
            navigationChannel.emit(navigation)
        }
    }
}
