/*
 * Backs a notification detail screen by fetching one notification by id on the IO dispatcher and
 * publishing it as LiveData. Title, subtitle, message, image and link values, and their visibility
 * flags, are derived from that LiveData through mapper objects. A separate state LiveData goes
 * from progress to an empty item on success, or to a no-connection or error item on failure. Each
 * outcome records a screen event, and an unread notification also gets background work to mark it
 * read. User actions pass through a throttled invoker and emit navigation targets on a
 * single-event channel.
 */
package app.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.analytics6.campaignEvent
import app.coroutines.AppDispatchers
import app.extensions.mapLiveData
import app.graphql.NotificationDetailQuery
import app.throttle.ThrottledInvoker
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.domain.notification.work.SetNotificationReadStateWorker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import item.repository.ItemFetcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.UrlClickListener
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import logging.Logger
import work2.WorkScheduler

internal class NotificationDetailViewModel(
    private val clickFilter: ThrottledInvoker,
    private val getNotification: ItemFetcher,
    private val notificationId: String,
    private val tracker: ScreenEventTracker,
    private val workScheduler: WorkScheduler,
) : ViewModel(), UrlClickListener, ProgressButtonItemModel {

    /**
     * Written only inside throttled callbacks and exposed read-only as actions.
     */
    private val actionChannel: SingleLiveEvent<NavigationTarget> = SingleLiveEvent()
    val actions: LiveData<NavigationTarget> = actionChannel

    /**
     * Assigned only after a successful fetch; every derived LiveData below recomputes from each
     * new value.
     */
    private val notificationDataSource: MutableLiveData<NotificationDetailQuery.Notification2> = MutableLiveData()
    val notificationData: LiveData<NotificationDetailQuery.Notification2> = notificationDataSource

    val title: LiveData<String?> = notificationData.mapLiveData(NotificationTitleMapper)
    val hasTitle: LiveData<Boolean> = title.mapLiveData(HasTitleMapper)

    val imageUrl: LiveData<String?> = notificationData.mapLiveData(ImageUrlMapper)
    val hasImage: LiveData<Boolean> = imageUrl.mapLiveData(HasImageMapper)

    val subtitle: LiveData<String?> = notificationData.mapLiveData(SubtitleTextMapper)
    val hasSubtitle: LiveData<Boolean> = subtitle.mapLiveData(HasSubtitleMapper)

    val message: LiveData<String?> = notificationData.mapLiveData(ContentTextMapper)
    val linkTitle: LiveData<String?> = notificationData.mapLiveData(LinkTitleMapper)
    val hasLink: LiveData<Boolean> = linkTitle.mapLiveData(HasLinkMapper)

    /**
     * Starts as a progress item, so the screen shows loading until a fetch finishes.
     */
    private val stateSource: MutableLiveData<ViewItem> = MutableLiveData(ViewItem.ProgressItem())
    val state: LiveData<ViewItem> = stateSource

    private fun scheduleReadStateUpdate(notification: NotificationDetailQuery.Notification2) {
        // Read notifications skip scheduling, so opening one again enqueues no further work.
        if (notification.isUnread) {
            val request = SetNotificationReadStateWorker.createInputData(notificationId)
            workScheduler.enqueue(SetNotificationReadStateWorker::class, request, null, true)
        }
    }

    private fun trackNotificationCode(notification: NotificationDetailQuery.Notification2?) {
        // For example, parameters [("520", "X"), ("9", "Y")] pass "X" to campaignEvent, and the
        // first match wins if the key repeats.
        val notificationCodeKey = "520"
        val parameters = notification?.trackingData?.fragments?.trackingData?.parameters
        // With a null notification or no matching parameter, campaignEvent is called on null.
        // The screen is tracked on both the success and the failure path.
        tracker.trackScreen(campaignEvent(parameters?.firstOrNull { it.key == notificationCodeKey }?.value))
    }

    private fun fetchNotification() {
        // Resets to progress so that a retry from an error state shows loading again.
        stateSource.value = ViewItem.ProgressItem()
        viewModelScope.launch {
            // Only the fetch runs on the IO dispatcher; the callbacks below run back in
            // viewModelScope, where assigning value directly is allowed.
            withContext(AppDispatchers.io()) {
                getNotification.fetchItem(notificationId)
            }
                .onSuccess { notification ->
                    trackNotificationCode(notification)
                    // Data is published before the state is cleared, and read-state work is
                    // scheduled last, only on this success path.
                    notificationDataSource.value = notification
                    stateSource.value = ViewItem.EmptyItem
                    scheduleReadStateUpdate(notification)
                }
                .onError { failure ->
                    Logger.log(failure.toString())
                    trackNotificationCode(null)
                    // UnknownHost yields the no-connection state and every other failure yields
                    // the generic error state, each using this object as its button model.
                    stateSource.value = when (failure) {
                        NetworkFailure.UnknownHost -> ViewStateFactory.createNoConnectionState(this@NotificationDetailViewModel)
                        else -> ViewStateFactory.createErrorState(this@NotificationDetailViewModel)
                    }
                }
        }
    }

    fun navigateBack() {
        // Throttling drops rapid repeat taps, so only one back navigation is emitted.
        clickFilter.invokeThrottled {
            actionChannel.value = NavigationTarget.None
        }
    }

    fun openPrimaryLink() {
        clickFilter.invokeThrottled {
            // Does nothing when no notification is loaded yet or it has no link.
            notificationData.value?.details?.link?.let { link ->
                actionChannel.value = NavigationTarget.Link(link.fragments.link.url)
            }
        }
    }

    fun reload() {
        // Calls the fetch directly, without going through the click throttle that onClick uses.
        fetchNotification()
    }

    /**
     * Ignores which button was pressed; any button on the progress or error item triggers a
     * throttled re-fetch.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            fetchNotification()
        }
    }

    /**
     * Navigates to the URL clicked inside the text, which may differ from the notification's
     * primary link.
     */
    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            actionChannel.value = NavigationTarget.Link(url)
        }
    }
}
