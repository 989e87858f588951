/*
 * Drives a care plan topic configuration screen: it streams the user's care plan topics, hides the
 * ones removed during this session, and lets the user remove a topic through a bottom sheet menu
 * and a progress dialog. A feature toggle stream starts at construction and closes the screen when
 * care plans turn inactive or the stream fails. Navigation leaves through one-shot route and menu
 * events, while list, loading and progress states stay in held LiveData. Removal needs a topic
 * stored first by onTopicSelected, and it stays stored until removal succeeds.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.care.CarePlanSource
import app.care.RemoveCarePlanTopicUseCase
import app.coroutines.AppDispatchers
import app.extensions.filterWith
import app.extensions.toFailure
import app.extensions.unwrapAsFlow
import app.livedata.SingleLiveEvent
import logging.Logger
import app.di12.BadgeStyle
import app.progress.dialog.ProgressDialogModels
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.throttle.ThrottledInvoker
import app.topics.HeaderViewModel
import app.tracking3.EventTracker
import app.user.di.FetchUserSettingsUseCase
import care.mapper.TopicMapper
import careplan.CarePlanEvent
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import featuretoggle.FeatureToggle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuState
import ui.bottomsheet.menu.BottomSheetMenuListener

class CareConfigViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val fetchUserSettings: FetchUserSettingsUseCase,
    private val getCarePlanTopics: CarePlanSource,
    private val mapConfigItems: TopicMapper,
    private val removeCarePlanTopic: RemoveCarePlanTopicUseCase,
    private val tracker: ScreenEventTracker,
    private val trackEvent: EventTracker,
) : ViewModel(), BottomSheetMenuListener, ProgressDialogView, ProgressButtonItemModel,
    HeaderViewModel.TopicListener {

    /**
     * Keeps the running topics collection so that a new subscription cancels it first; otherwise
     * two collectors would both write the list.
     */
    private var topicsJob: Job? = null
    private val stateActions = SingleLiveEvent<Route>()
    val routes: LiveData<Route> = stateActions

    // Topics
    private val topicsActions = MutableLiveData<List<HeaderViewModel>>(emptyList())
    val topics: LiveData<List<HeaderViewModel>> = topicsActions

    // Navigation
    private var selectedTopic: HeaderViewModel? = null
    private val navigationActions = SingleLiveEvent<BottomSheetMenuState>()
    override val state: LiveData<BottomSheetMenuState> = navigationActions

    // Actions
    private val uiActions = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val uiState: LiveData<ViewItem> = uiActions

    // Progress
    override val stateLiveData: MutableLiveData<ProgressState> = MutableLiveData()

    /**
     * IDs of topics removed in this session. They are combined with the fetched topics so that a
     * removed item leaves the list without a refetch.
     */
    private val removedTopicIds = MutableStateFlow(emptyList<String>())

    init {
        subscribeCarePlanFeatureToggle()
    }

    /**
     * Precondition: selectedTopic must be set, or this returns without tracking or showing
     * progress.
     */
    private fun confirmRemoveTopic() {
        val topic = selectedTopic ?: return
        trackEvent.track(CarePlanEvent.removeTopic(), topic.trackingData)

        stateLiveData.value = ProgressState.Progress()
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                removeCarePlanTopic.removeTopic(topic.id).alsoOnSuccess {
                    // topics.value still holds the list from before this removal, so a size of 1
                    // means the last topic was just removed, and user settings are fetched again.
                    if (topics.value?.size == 1) {
                        fetchUserSettings.fetchUserSettings()
                    }
                    // Emitting the grown list re-runs the filter in subscribeCarePlanTopics. For
                    // example, shown ids [a, b] with b removed leave [a].
                    removedTopicIds.emit(removedTopicIds.value + topic.id)
                }
            }.onSuccess {
                stateLiveData.value = ProgressState.Hidden
                // The selection is cleared only on success, so a retry through onInteraction
                // targets the same topic again.
                selectedTopic = null
            }.onError {
                Logger.appLogSink.log(it.toString())
                // An unknown-host failure shows the no-connection dialog; any other failure shows
                // the generic error dialog.
                stateLiveData.value =
                    if (it == NetworkFailure.UnknownHost) ProgressState.Interaction(
                        ProgressDialogModels.noConnection()
                    )
                    else ProgressState.Interaction(ProgressDialogModels.genericError())
            }
        }
    }

    /**
     * Started once from init. An inactive value or an error emits Route.Close, and active values
     * change nothing.
     */
    private fun subscribeCarePlanFeatureToggle() {
        val flow = featureToggle.streamCarePlanActive()
            .flowOn(AppDispatchers.io())
            .onEach { isActive ->
                if (isActive.not()) stateActions.value = Route.Close
            }.catch {
                Logger.appLogSink.log(it.toString())
                stateActions.value = Route.Close
            }
        flow.launchIn(viewModelScope)
    }

    /**
     * Called only by the refresh click and the error view's button. It shows progress before the
     * new collection starts.
     */
    private fun subscribeCarePlanTopics() {
        uiActions.value = ViewItem.ProgressItem()
        topicsJob?.cancel()
        topicsJob = viewModelScope.launch {
            // Clears the removal filter so that a fresh fetch shows every returned topic.
            removedTopicIds.emit(emptyList())
            unwrapAsFlow { getCarePlanTopics.fetchCarePlans() }.filterWith(
                removedTopicIds
            ) { item, removedTopics ->
                !removedTopics.contains(item.id)
            }
                .flowOn(AppDispatchers.io())
                .onEach { topics ->
                    uiActions.value = ViewItem.EmptyItem
                    // An empty result, including one emptied by removals, routes to Start instead
                    // of showing an empty list.
                    if (topics.isEmpty()) stateActions.value = Route.Start
                    else topicsActions.value = mapConfigItems.mapTopics(topics, this@CareConfigViewModel)
                }.catch {
                    Logger.appLogSink.log(it.toString())
                    // Errors replace the list with an error view that gets this class as its
                    // button model, so its button calls onClick, which subscribes again.
                    uiActions.value =
                        if (it.toFailure() == NetworkFailure.UnknownHost) ViewStateFactory.fromError(this@CareConfigViewModel)
                        else ViewStateFactory.fromGenericError(this@CareConfigViewModel)
                }
                .launchIn(this)
        }
    }

    fun onDismissClick() {
        // The throttle lets rapid repeated taps send only one dismiss event and route.
        clickFilter.invokeThrottled {
            trackEvent.track(CarePlanEvent.dismiss())
            stateActions.value = Route.Back
        }
    }

    fun onReloadClick() {
        clickFilter.invokeThrottled { stateActions.value = Route.Start }
    }

    fun onRefreshClick() {
        tracker.trackScreen(CarePlanEvent.refresh())
        subscribeCarePlanTopics()
    }

    override fun onClick(button: ProgressView2ItemModel.Button) =
        clickFilter.invokeThrottled { subscribeCarePlanTopics() }

    /**
     * Retrying from the progress dialog re-runs removal for the topic that is still selected.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) =
        clickFilter.invokeThrottled { confirmRemoveTopic() }

    override fun onTopicSelected(item: HeaderViewModel) = clickFilter.invokeThrottled {
        selectedTopic = item
        // The user's choice from this menu comes back through onItemClicked.
        navigationActions.value = BottomSheetMenuState.Show(CarePlanTopicMenu.menuItems()) // => onItemClick
    }

    override fun onItemClicked(item: BottomSheetMenuItemModel) =
        clickFilter.invokeThrottled {
            // Only the REMOVE item starts removal, but every item hides the menu.
            if (item.title == BadgeStyle.REMOVE) confirmRemoveTopic()
            navigationActions.value = BottomSheetMenuState.Hidden
        }

    override fun onUrlClick(url: String) = clickFilter.invokeThrottled {
        stateActions.value = Route.Link(url)
    }

    private companion object
}
