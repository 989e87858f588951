/*
 * Drives a notification overview screen. It loads notifications on the IO dispatcher, maps them
 * into screen state and reports how many there are and how many are unread. It turns user clicks
 * into navigation events or background work. Screen state lives in one holder that is exposed as a
 * StateFlow, while navigation is emitted through a SingleLiveEvent. onViewCreated starts the first
 * load, and a reload click runs the same path again.
 */
package app.notification.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.info.ScreenState
import app.info.StateFactory
import app.notifications2.NotificationItemMapper
import app.notifications2.NotificationItemModel
import app.throttle.ThrottledInvoker
import app.tracking3.EventTracker
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.domain.notification.work.SetNotificationReadStateWorker
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import logging.Logger
import notification.ClearNotificationsUseCase
import notification.NotificationsLoader
import ui.state.ViewState
import work2.WorkScheduler

internal class NotificationOverviewViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getNotifications: NotificationsLoader,
    private val mapContent: NotificationStateFactory,
    private val mapNotifications: NotificationItemMapper,
    private val saveReadNotifications: ClearNotificationsUseCase,
    private val workScheduler: WorkScheduler,
    private val tracker: ScreenEventTracker,
    private val trackEvent: EventTracker,
) : ViewModel() {

    /**
     * Only this class emits navigation events; observers see them through the read-only events
     * view.
     */
    private val mutableEvents = SingleLiveEvent<NavigationEvent>()
    val events: LiveData<NavigationEvent> = mutableEvents

    /**
     * Starts from a default NotificationOverviewState; every change replaces it with a copy of the
     * current state.
     */
    private val stateHolder = MutableStateHolder(NotificationOverviewState())
    val state: StateFlow<NotificationOverviewState> = stateHolder.asStateFlow()

    /**
     * Always tracks the click. It emits a Link only when targetUrl is non-null, and it schedules
     * the read-state worker only for unread items, so a read item without a URL causes tracking
     * alone.
     */
    private fun handleNotificationResult(notification: NotificationItemModel) {
        trackEvent(NotificationTrackingEvents.clickEvent(), notification.trackingData)
        notification.targetUrl?.let { targetUrl ->
            mutableEvents.emit(NavigationEvent.Link(targetUrl))
        }
        if (notification.isUnread) {
            // The worker's input carries only the notification id.
            val inputData = SetNotificationReadStateWorker.createInputData(notification.id)
            workScheduler.enqueue(
                SetNotificationReadStateWorker::class,
                inputData,
                null,
                true,
            )
        }
    }

    private fun fetchNotifications() {
        // Loading is set before the coroutine starts, so a reload replaces earlier content or an
        // earlier error with Loading until the result arrives.
        stateHolder.update { ClearLoadingUpdate(it) }
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                // Loading, mapping and the clear call all run on the IO dispatcher; the result is
                // then handled in viewModelScope's own context.
                getNotifications
                    .loadNotifications()
                    .map { notifications -> mapNotifications.mapNotifications(notifications) }
                    .alsoOnSuccess { saveReadNotifications.clearAll() }
            }.onSuccess { notifications ->
                stateHolder.update { currentState ->
                    currentState.copy(notificationOverviewState = mapContent.createState(notifications))
                }
                // For example, five mapped notifications of which two are unread produce
                // countEvent(5, 2).
                val notificationsCount = notifications.size
                val unreadNotificationsCount = notifications.count { it.isUnread }
                tracker.trackScreen(NotificationTrackingEvents.countEvent(notificationsCount, unreadNotificationsCount))
            }.onError { error ->
                Logger.error("$error")
                // An UnknownHost failure gets the compact state with a reload button. Any other
                // error gets the information state, whose header event leads to back navigation in
                // onEvent.
                val information =
                    when (error) {
                        NetworkFailure.UnknownHost -> {
                            StateFactory.createCompact<ClickEvent>(
                                isLocationEnabled = true,
                                buttonEvent = ClickEvent.ReloadClick,
                            )
                        }
                        else -> {
                            StateFactory.createInformation(
                                mapUrlClickEvent = ClickEvent::LinkClick,
                                primaryEvent = ClickEvent.ReloadClick,
                                secondaryEvent = ClickEvent.HeaderClick,
                            )
                        }
                    }
                // Both error branches are shown as Content wrapping Information, so the previous
                // Loading state is replaced.
                stateHolder.update { currentState ->
                    currentState.copy(
                        notificationOverviewState = ViewState.Content(
                            NotificationOverviewState.OverviewContent.Information(information)
                        ),
                    )
                }
            }
        }
    }

    /**
     * Emits back navigation rather than reloading; a reload goes through onEvent with ReloadClick.
     */
    fun onRetryClicked() {
        clickFilter {
            mutableEvents.emit(NavigationEvent.NavigationBack)
        }
    }

    fun onViewCreated() {
        // The screen view is tracked before the load begins.
        tracker.trackScreen(NotificationTrackingEvents.screenView())
        fetchNotifications()
    }

    /**
     * Every click passes through clickFilter. CloseClick and HeaderClick both lead to
     * NavigationBack.
     */
    fun onEvent(event: ClickEvent) {
        clickFilter {
            when (event) {
                is ClickEvent.NotificationClick -> handleNotificationResult(event.notification)
                ClickEvent.CloseClick -> mutableEvents.emit(NavigationEvent.NavigationBack)
                ClickEvent.HeaderClick -> mutableEvents.emit(NavigationEvent.NavigationBack)
                ClickEvent.ReloadClick -> fetchNotifications()
                is ClickEvent.LinkClick -> {
                    mutableEvents.emit(NavigationEvent.Link(event.url))
                }
            }
        }
    }

    /**
     * A single stateless object reused for every load; it changes only the overview field and
     * keeps the rest of the state.
     */
    private object ClearLoadingUpdate : (NotificationOverviewState) -> NotificationOverviewState {
        override fun invoke(state: NotificationOverviewState): NotificationOverviewState = state.copy(notificationOverviewState = ViewState.Loading)
    }
}
