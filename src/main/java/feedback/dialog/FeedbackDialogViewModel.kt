/*
 * Collects a required primary rating and an optional secondary rating for a call or thread, sends
 * them off the main thread, and drives the dialog's view state plus one-shot dismiss and
 * navigation events. Feedback data is read on each access from whatever listener was passed to
 * setDataSource. Until one is set, lookups see an empty LiveData, so titles are absent and type
 * checks fall to their else branches. Submit and dismiss clicks go through the throttler. A failed
 * send swaps in an error state whose buttons come back through onClick.
 */
package feedback.dialog

import app.analytics5.ScreenEventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.feedback.background.CancelFeedbackWorker
import de.braletix.app.shared.feedback.model.FeedbackDialogData
import de.braletix.app.shared.feedback.model.FeedbackDialogData.FeedbackType
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.extensions.combineLatest
import app.extensions.distinct
import app.extensions.mapLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import app.core.result.Result as Result2
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import tracking.FeedbackTrackingEvents
import app.feedback.SendCallFeedbackUseCase
import app.feedback.SendThreadFeedbackUseCase
import work2.WorkScheduler

internal class FeedbackDialogViewModel(
    private val clickFilter: ThrottledInvoker,
    private val sendCallFeedback: SendCallFeedbackUseCase,
    private val sendThreadFeedback: SendThreadFeedbackUseCase,
    private val tracker: ScreenEventTracker,
    private val workScheduler: WorkScheduler
) : ViewModel(), ProgressButtonItemModel {
    private val events = SingleLiveEvent<FeedbackDialogNavigation>()
    val eventsLiveData: LiveData<FeedbackDialogNavigation> = events

    val dialogState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)

    private val dismissEvents = SingleLiveEvent<Unit>()
    val dismissLiveData: LiveData<Unit> = dismissEvents

    val primaryRatingInput = MutableLiveData(0)
    val secondaryRatingInput = MutableLiveData(0)
    /**
     * True only when every required rating is above zero: primary 3 and secondary 0 gives false if
     * a secondary title exists, true if not. The title check runs each time either input changes.
     */
    val ratingsComplete = combineLatest(primaryRatingInput, secondaryRatingInput) { primaryRating, secondaryRating ->
        if (hasSecondaryFeedbackRating()) {
            primaryRating.isPositiveRating() && secondaryRating.isPositiveRating()
        } else {
            primaryRating.isPositiveRating()
        }
    }

    private var dataSource: FeedbackDialogListener? = null

    /**
     * Each access re-reads dataSource; with none set, a fresh MutableLiveData with a null value is
     * returned.
     */
    private val feedbackData: LiveData<FeedbackDialogData>
        get() {
            return dataSource?.feedbackDialogLiveData ?: MutableLiveData()
        }

    val secondaryRatingTitle: LiveData<TextWrapper?>
        get() {
            // Every read builds a new distinct-and-mapped chain, so observers should read this
            // once.
            return feedbackData.distinct().mapLiveData { it.secondaryFeedbackRatingTitle?.let { title -> TextWrapper(title) } }
        }

    val primaryRatingTitle: LiveData<TextWrapper?>
        get() {
            return feedbackData.distinct().mapLiveData { TextWrapper(it.primaryFeedbackRatingTitle) }
        }

    fun hasSecondaryFeedbackRating() = feedbackData.value?.secondaryFeedbackRatingTitle != null

    private suspend fun sendFeedback(): Result2<Unit> {
        // Passes the current input values, which stay 0 if never changed; a missing or unknown
        // type becomes an error result and so the error state.
        return when (val feedbackType = feedbackData.value?.type) {
            is FeedbackType.Call -> sendCallFeedback.send(feedbackType.callId, primaryRatingInput.value, secondaryRatingInput.value)

            is FeedbackType.Thread -> sendThreadFeedback.send(feedbackType.threadId, primaryRatingInput.value, secondaryRatingInput.value)

            // no known feedback target
            else -> Result2.Error(NetworkFailure.EmptyBody)
        }
    }

    private fun submitFeedback() {
        trackCallSubmit()
        viewModelScope.launch {
            dialogState.value = ViewItem.ProgressItem()
            // Only the send runs on the IO dispatcher; the state and event updates around it stay
            // on the scope's own dispatcher.
            withContext(AppDispatchers.io()) {
                sendFeedback()
            }.onSuccess {
                tracker.trackEvent(FeedbackTrackingEvents.feedbackSent())
                // Success emits both the dismiss signal and the Dismiss navigation, whereas
                // dismissDialog emits only the navigation.
                dismissEvents.value = Unit
                events.value = FeedbackDialogNavigation.Dismiss
            }.onError {
                // The error state gets this view model as its button handler, so retry and cancel
                // land in onClick.
                dialogState.value = ViewStateFactory.errorState(this@FeedbackDialogViewModel)
            }
        }
    }

    fun onSubmitClick() {
        clickFilter.invokeThrottled(function = ::submitFeedback)
    }

    fun onDismissTracked() {
        trackFeedbackDismiss()
    }

    private fun trackCallDismiss() {
        when (feedbackData.value?.type) {
            is FeedbackType.Call -> tracker.trackEvent(FeedbackTrackingEvents.callDialogDismissed())
            else -> Unit
        }
    }

    private fun trackFeedbackDismiss() {
        val event = when (feedbackData.value?.type) {
            is FeedbackType.Call -> FeedbackTrackingEvents.callFeedbackDismissed()

            is FeedbackType.Thread -> FeedbackTrackingEvents.threadFeedbackDismissed()

            else -> null
        }

        // Dismissals are recorded as screen tracks, not events, and nothing is sent when the type
        // is unknown.
        event?.let(tracker::trackScreen)
    }

    private fun trackCallSubmit() {
        when (feedbackData.value?.type) {
            is FeedbackType.Call -> tracker.trackEvent(FeedbackTrackingEvents.callFeedbackSubmitted())
            else -> Unit
        }
    }

    private fun dismissDialog() {
        trackCallDismiss()

        // The cancel worker is queued only when the data carries a request id.
        feedbackData.value?.feedbackRequestId?.let { feedbackRequestId ->
            workScheduler.enqueue(CancelFeedbackWorker::class, CancelFeedbackWorker.buildInputData(feedbackRequestId), null, true)
        }
        events.value = FeedbackDialogNavigation.Dismiss
    }

    fun onBackPressed() {
        clickFilter.invokeThrottled(function = ::dismissDialog)
    }

    fun onCloseClick() {
        clickFilter.invokeThrottled(function = ::dismissDialog)
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        // Uses invoke rather than invokeThrottled; any tag other than the two below is ignored.
        clickFilter.invoke {
            when (button.tag) {
                "default_error_primary" -> submitFeedback()

                "default_error_secondary" -> dismissDialog()
            }
        }
    }

    /**
     * Must be called before ratings or titles are read, since every lookup goes through this
     * listener; null detaches it.
     */
    fun setDataSource(dataSource: FeedbackDialogListener?) {
        this.dataSource = dataSource
    }

    override fun onUrlClick(url: String) {
        clickFilter.invoke {
            events.value = FeedbackDialogNavigation.Link(url)
        }
    }

    /**
     * Zero counts as no rating, matching the inputs' starting value.
     */
    private fun Int.isPositiveRating() = this > 0
}
