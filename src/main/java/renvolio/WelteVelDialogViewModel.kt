/*
 * Drives the cancellation dialog. Its state starts as the intention-specific confirm model. A send
 * or retry click swaps that model for a progress item, runs the use case off the main thread, and
 * then shows either a status-info result or an error-retry model. Every click first passes through
 * the throttler and is then routed by its button tag. One-shot navigation requests go out through
 * events.
 */
package renvolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.deeplink3.SchemeMatcher
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker
import de.braletix.app.domain.participation.WelteVelIntention
import de.braletix.app.domain.user.FetchUserSettingsWorker
import de.braletix.app.shared.participation.model.WelteVelDialogInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import participation.WelteVelUseCase
import progress.ProgressButtonItemModel
import progress.ViewItem
import statusinfo.StatusInfoButtonFactory
import work2.WorkScheduler

class WelteVelDialogViewModel(
    private val welteVel: WelteVelUseCase,
    private val clickFilter: ThrottledInvoker,
    private val deepLinkMatcher: SchemeMatcher,
    private val intention: WelteVelIntention,
    private val mapStatusInfo: StatusInfoButtonFactory,
    private val participationId: String,
    private val workScheduler: WorkScheduler
) : ViewModel(), ProgressButtonItemModel {

    /**
     * The ViewModel passes itself as listener, so the buttons in the built models report back to
     * onClick.
     */
    private val _state = MutableLiveData<ViewItem>(WelteVelModels.dialogModel(intention, this))
    val state: LiveData<ViewItem> = _state

    private val _events = SingleLiveEvent<WelteVelEvent>()
    val events: LiveData<WelteVelEvent> = _events

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // A tag that is not a WelteVelDialogInteractionTag name becomes null and
            // falls to the ignored branch instead of throwing.
            val tag = try {
                WelteVelDialogInteractionTag.valueOf(button.tag)
            } catch (e: Exception) {
                null
            }
            when (tag) {
                WelteVelDialogInteractionTag.STATUS_INFO_BUTTON -> {
                    // A status-info button without a target URL does nothing.
                    button.targetUrl?.let { handleUrl(it) }
                }
                WelteVelDialogInteractionTag.INITIAL_SEND -> {
                    sendCancellation()
                }
                WelteVelDialogInteractionTag.INITIAL_DISMISS -> {
                    _events.setValue(WelteVelEvent.Dismiss)
                }
                WelteVelDialogInteractionTag.ERROR_RETRY -> {
                    sendCancellation()
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            _events.setValue(WelteVelEvent.Link(url))
        }
    }

    private fun handleUrl(url: String) {
        // Only the internal close deep link becomes CloseParticipation; any other URL is forwarded
        // unchanged as a Link event.
        if (deepLinkMatcher.matchesDeepLink(url, "app-deeplink://internal.example/context/close"))
            _events.setValue(WelteVelEvent.CloseParticipation(intention))
        else
            _events.setValue(WelteVelEvent.Link(url))
    }

    private fun sendCancellation() {
        // Progress is shown before launching, so the confirm or retry buttons are replaced while
        // the call runs.
        _state.setValue(ViewItem.ProgressItem())
        viewModelScope.launch {
            // The use case runs on AppDispatchers.dispatcher(), and the setValue calls after it
            // run back in viewModelScope's context.
            withContext(AppDispatchers.dispatcher()) { welteVel.execute(participationId, intention) }
                .onSuccess {
                    _state.setValue(mapStatusInfo.createButton(it, this@WelteVelDialogViewModel, WelteVelDialogInteractionTag.STATUS_INFO_BUTTON.name))
                    // After success, a FetchUserSettingsWorker job is enqueued. The created button
                    // is tagged STATUS_INFO_BUTTON, so its clicks go to handleUrl.
                    workScheduler.enqueue(FetchUserSettingsWorker::class, null, null, true)
                }.onFailure {
                    _state.setValue(WelteVelModels.errorRetryModel(this@WelteVelDialogViewModel))
                }
        }
    }
}
