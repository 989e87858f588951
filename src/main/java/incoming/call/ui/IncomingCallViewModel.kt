/*
 * Holds the incoming-call state and decides how the call ends: accepted, declined, or ended after
 * an error. The session is read through CallBundles from the saved state handle, and each outcome
 * is written to a MutableLiveData that the fragment reads as a flow of ConsumableValue. Declining
 * by button, by back press or by the timer all run declineCall, which notifies the scheduler,
 * dismisses the alert and posts a declined event.
 */
package incoming.call.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.background.CallUpdateScheduler
import app.call2.SessionEvent as CallEnd
import app.call2.SessionEventMapper
import app.solnono.CallBundles
import app.solnono.ConsumableValue
import app.imaging.ImageSource
import text.CallSdkText
import call.error.CallError as CallSdkError
import call.timer.CallTimer
import de.braletix.call.sdk.ui.view.ErrorView
import expert.remote.ExpertSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger
import notification.call.CallAlertDismisser
import ui.extensions.logErrorWithDefaultTag
import ui.extensions.logWarnWithDefaultTag
import ui.extensions.toResultLiveData

internal class IncomingCallViewModel(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val backgroundManager: CallUpdateScheduler,
    private val callTimer: CallTimer,
    private val stopCallNotification: CallAlertDismisser
) : ViewModel(), ErrorView.RetryListener {

    // Call information
    private var session by CallBundles.expertSessionState(savedStateHandle)
    private val sessionLiveData = MutableLiveData<ExpertSession>()
    val sessionFlow: Flow<ConsumableValue<ExpertSession>> = sessionLiveData.toResultLiveData().asFlow()
    private val callEndLiveData = MutableLiveData<CallEnd>()
    val callEndFlow: Flow<ConsumableValue<CallEnd>> = callEndLiveData.toResultLiveData().asFlow()

    // Handling Error States
    private val errorLiveData = MutableLiveData<CallSdkError>()
    val errorFlow: Flow<ConsumableValue<CallSdkError>> = errorLiveData.toResultLiveData().asFlow()

    // Cache
    val image: ImageSource? = session?.image
    /**
     * Image and title are read once, when the view model is built.
     */
    val title: CallSdkText? = session?.title

    init {
        // Runs in viewModelScope, so the timeout is cancelled when the view model is cleared; when
        // it expires it takes the same decline path as the button.
        viewModelScope.launch {
            callTimer.incomingCallTimeoutUntilDecline {
                declineCall()
            }
        }
    }

    //region Call Response Listener
    override fun onRetry() {
        stopCallNotification.dismiss()
        // The end event carries the last posted error, which is null if no error was posted.
        callEndLiveData.value = CallEnd.Unexpected(errorLiveData.value)
    }

    override fun onCleared() {
        super.onCleared()
    }
    //endregion

    //region Public Functions
    fun acceptCall() {
        // The local copy lets the null check smart-cast the delegated property.
        val session = session
        if (session == null) {
            logger.logErrorWithDefaultTag("Can not accept Call. No Session Id provided!")
            // With no session the user sees an error view instead of being taken into the call.
            postError(CallSdkError.NoError)
            return
        }

        sessionLiveData.value = session
    }

    fun dismissCall() {
        declineCall()
    }

    fun declineCallAction() {
        declineCall()
    }
    //endregion

    //region Private Functions
    private fun declineCall() {
        // A missing id is only logged: the alert is still dismissed and a declined event is still
        // posted, and mapDeclined receives the session even when it is null.
        val sessionId = session?.id
        if (sessionId != null) {
            backgroundManager.declineCall(sessionId)
        } else {
            logger.logWarnWithDefaultTag("Can not decline call. No session response provided.")
        }
        stopCallNotification.dismiss()
        callEndLiveData.value = SessionEventMapper.mapDeclined(session)
    }

    private fun postError(error: CallSdkError) {
        errorLiveData.value = error
    }
    //endregion
}
