package connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import call.error.CallError
import expert.remote.CallResult
import expert.remote.RequestManager
import expert.remote.SessionResponse
import app.background.CallUpdateScheduler
import app.call2.SessionEvent
import app.call2.SessionEventMapper
import app.solnono.CallBundles
import app.solnono.ConsumableValue
import text.CallSdkText
import call.timer.CallTimer
import notification.call.CallAlertDismisser
import de.braletix.call.sdk.remote.SessionState
import extensions.emitPeriodicallyWithDefault
import ui.extensions.toResultLiveData
import de.braletix.call.sdk.ui.view.ErrorView.RetryListener
import logging.Logger
import ui.extensions.logWarnWithDefaultTag
import de.braletix.call.sdk.app.BrimeTecState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * [ViewModel] for [ConnectToCallFragment].
 */
class ConnectToCallViewModel(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val requestManager: RequestManager,
    private val backgroundManager: CallUpdateScheduler,
    private val callTimer: CallTimer,
    private val stopCallNotification: CallAlertDismisser
) : ViewModel(), RetryListener {

    private var sessionJob: Job? = null

    /**
     * Both properties are backed by the SavedStateHandle, so they outlive process death and a
     * recreated ViewModel reads what was stored before.
     */
    private var session by CallBundles.expertSessionState(savedStateHandle)
    private var sessionResponse by CallBundles.sessionResponseState(savedStateHandle)

    private val sessionResponseData = MutableLiveData<SessionResponse>()
    private val sessionResponseLiveData = sessionResponseData.toResultLiveData()

    private val callStateData = MutableLiveData<SessionEvent>()
    private val callStateLiveData = callStateData.toResultLiveData()

    private val sessionStateData = MutableLiveData<CallError>()
    private val sessionStateLiveData = sessionStateData.toResultLiveData()

    /**
     * Provides the current image of the expert.
     */
    val image = session?.image
    /**
     * The dot count is it % 4, so the text cycles through zero to three dots. A tick of 6 gives
     * two dots.
     */
    val events: Flow<CallSdkText> = emitPeriodicallyWithDefault(1000L)
        .flowOn(Dispatchers.Default)
        .map { CallSdkText.Dots(BrimeTecState.connectingText, ".".repeat((it % 4).toInt())) }

    /**
     * Order: dismiss the alert, start connecting, then start the timeout. Both coroutines run in
     * viewModelScope and stop when the ViewModel is cleared.
     */
    init {
        stopCallNotification.dismiss()
        connectToCall()

        viewModelScope.launch {
            // When the timeout runs out, the call ends as canceled while connecting.
            callTimer.connectToCallTimeoutUntilEnd { endCall() }
        }
    }

    private fun postSessionResponseValue(value: SessionResponse) {
        // setValue needs the main thread. viewModelScope dispatches on Main, so callers inside it
        // satisfy this.
        sessionResponseData.value = value
    }

    private fun updateSessionResponse(value: SessionResponse) {
        sessionResponse = value
    }

    private fun postCallState(value: CallError) {
        sessionStateData.value = value
    }

    private fun connectToCall() {
        viewModelScope.launch {
            // Check whether there already is an active sessionResponse.
            sessionResponse?.let {
                // If there is a session response the call is already accepted by the requests manager
                // and we can go ahead by posting the session response state.
                postSessionResponseValue(it)
                // A stored response means acceptance already happened, so acceptCall is never
                // repeated after recreation.
                return@launch
            }

            // Check whether there is a valid session existing.
            val session = session ?: run {
                // If there is no session the acceptance did not work properly.
                postCallState(CallError.NoError)
                return@launch
            }

            // This relies on SessionState ordering. States after OPENED are rejected, and states
            // before it skip acceptance and go straight to the fetch.
            val sessionState = SessionState.parse(session.state)
            if (sessionState > SessionState.OPENED) {
                postCallState(CallError.InvalidSessionState(session.state))
                return@launch
            }

            if (sessionState == SessionState.OPENED) {
                when (val result = requestManager.acceptCall(session.id)) {
                    is CallResult.Success -> Unit
                    is CallResult.Failure -> {
                        postCallState(CallError.AcceptCallFailed(result.exception))
                        return@launch
                    }
                }
            }

            // Use the sessionId to fetch a sessionResponse
            // containing important session information.
            when (val result = requestManager.getSessionResponse(session.id)) {
                is CallResult.Success -> {
                    // When the session response could be fetched, post and store it.
                    postSessionResponseValue(result.value)
                    // The response is stored only on success, so after a failure a new ViewModel
                    // fetches again.
                    updateSessionResponse(result.value)
                }
                is CallResult.Failure -> {
                    postCallState(CallError.GetSessionResponseFailed(result.exception))
                }
            }
        }
    }

    private fun endCall() {
        // Cancel a running session job.
        sessionJob?.cancel()

        // Without a session id only a warning is logged. The canceled event below is still posted,
        // with a possibly null session.
        session?.id
            ?.let { backgroundManager.endCall(it) }
            ?: logger.logWarnWithDefaultTag(message = "Can not end call. No session provided.")

        // Post the event for a call canceled while connecting.
        callStateData.value = SessionEventMapper.mapCanceledOnConnecting(session)
    }

    override fun onRetry() {
        // Forwards the last posted CallError, which is null if none was posted.
        callStateData.value = SessionEvent.Unexpected(sessionStateData.value)
    }

    fun stopCall() {
        endCall()
    }

    /**
     * Getter for the [sessionResponseLiveData].
     */
    fun getSessionLiveData() : LiveData<ConsumableValue<SessionResponse>> {
        return sessionResponseLiveData
    }

    /**
     * Getter for the [callStateLiveData].
     */
    fun getSessionResponseLiveDataValue() : LiveData<ConsumableValue<SessionEvent>> {
        // Despite its name, this returns the session events.
        return callStateLiveData
    }

    /**
     * Getter for the [sessionStateLiveData].
     */
    fun getCallStateLiveDataValue() : LiveData<ConsumableValue<CallError>> {
        return sessionStateLiveData
    }

}
