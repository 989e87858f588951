/*
 * Turns the SessionManager's connection, local, remote, content-share, microphone and expert-state
 * streams into flows for the screen, and turns user and dialog callbacks into SessionManager calls
 * or one-shot events. Several streams are moved onto Dispatchers.IO with flowOn and reduced to
 * Booleans, tile ids or sizes, some through the small hand-written Flow wrappers at the end of the
 * class. One-shot events are set on private MutableLiveData fields and exposed as flows of
 * ConsumableValue. The saved SessionResponse ties the paths together: starting the session, ending
 * the call through the CallUpdateScheduler and building each SessionEvent all read it, and
 * clearing the view model stops the session.
 */
package app.session.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.background.CallUpdateScheduler
import app.video.state.VideoState
import dialog.DialogHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import microphone.MicrophoneState
import progress.CallSdkProgressViewDisplayData
import session.SessionManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import dialog.DialogData
import call.error.CallError
import ui.extensions.logInfo
import ui.extensions.logWarn
import ui.extensions.toResultLiveData
import calldialog.CallDialogListener
import kotlinx.coroutines.flow.mapNotNull
import de.braletix.call.sdk.ui.active.ActiveSessionDialogTags
import de.braletix.call.sdk.ui.view.ErrorView
import de.braletix.call.sdk.ui.view.ProgressView
import app.solnono.CallBundles
import app.solnono.ConsumableValue
import app.solnono.Dimension
import app.permission2.AppPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import expert.remote.SessionResponse
import session.ConnectionState
import app.call.attendee.ExpertState
import app.call2.SessionEvent
import app.call2.SessionEventMapper

/**
 * Dialog results arrive by tag through CallDialogListener and retry taps through
 * ErrorView.RetryListener; both paths end in actionEvents or dismissEvents. onCleared calls
 * stopSession on the given SessionManager, so the session's lifetime follows this view model.
 */
internal class ActiveSessionViewModel(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val mapPermissionDialogData: PermissionDialogMapper,
    private val backgroundManager: CallUpdateScheduler,
    private val dialogs: DialogHolder,
    private val progressViewData: CallSdkProgressViewDisplayData,
    val sessionManager: SessionManager
) : ViewModel(), CallDialogListener, ErrorView.RetryListener {

    /**
     * Nullable: every path that needs the response (ending the call, starting the session,
     * building SessionEvents, the stopped and paused events) must cope with it being absent.
     */
    private val sessionResponse: SessionResponse? by CallBundles.sessionResponseState(savedStateHandle)
    /**
     * Written through the value setter, so posts must happen on the main thread, as
     * MutableLiveData requires for setValue.
     */
    private val actionEvents: MutableLiveData<SessionEvent> = MutableLiveData<SessionEvent>()
    val actionEventsFlow: Flow<ConsumableValue<SessionEvent>> = actionEvents.toResultLiveData().asFlow()
    /**
     * flowOn moves only the upstream collection to IO; the operators chained after it run in the
     * collector's context.
     */
    private val sessionStateFlow: Flow<ExpertState?> = sessionManager.expertMode.flowOn(Dispatchers.IO)
    /**
     * Emits again every time the expert state is LEFT. sessionClosedDialog can be used here before
     * its declaration because it is a getter with no backing field, evaluated at emission.
     */
    val sessionClosedDialogEvents: Flow<ConsumableValue<DialogData>> = sessionStateFlow.filterNotNull()
        .filter { it == ExpertState.LEFT }
        .map { ConsumableValue(sessionClosedDialog) }
    private val sessionFlow: Flow<VideoState?> = sessionManager.localStates.flowOn(Dispatchers.IO)
    /**
     * Only Active states carry a tile to add; their tileId is emitted unchanged.
     */
    val localTileAdded: Flow<Int> = sessionFlow.filterIsInstance<VideoState.Active>().map { it.tileId }
    /**
     * mapNotNull drops TileIdState values whose tileId is null, so no removal is sent for them.
     */
    val localTileRemoved: Flow<Int> = sessionFlow.filterIsInstance<VideoState.TileIdState>().mapNotNull { it.tileId }
    /**
     * A null state fails every is check and gives false. TileIdState.Paused gives true, while any
     * other TileIdState subtype that is not listed gives false.
     */
    val isActiveFlow: Flow<Boolean> = sessionFlow.map { it is VideoState.Active || it is VideoState.TileIdState.Paused || it is VideoState.StateTransition.StartingEvent || it is VideoState.StateTransition.PausingEvent || it is VideoState.StateTransition.StoppingEvent }
    /**
     * Uses the raw streams without flowOn. combine emits nothing until both streams have emitted
     * once; after that, CONNECTED with Active gives true, and CONNECTED with Paused gives false.
     */
    val isLocalVideoConnected: Flow<Boolean> = combine(sessionManager.sessionStatus, sessionManager.localStates) { connection, videoState ->
        connection == ConnectionState.CONNECTED && videoState is VideoState.Active
    }
    private val connectionFlow: Flow<ConnectionState> = sessionManager.sessionStatus.flowOn(Dispatchers.IO)

    // The progress is shown while disconnected and while the local video is still starting.
    val progressState: Flow<ProgressView.ProgressState> = combine(connectionFlow, sessionFlow) { connection, videoState ->
        when (connection) {
            // The when is used as a value, so it must stay exhaustive over ConnectionState; a new
            // ConnectionState value needs its own branch here.
            ConnectionState.DISCONNECTED -> ProgressView.ProgressState.Show(progressViewData)
            // Example: CONNECTED with StartingEvent shows progress; CONNECTED with Active, Paused
            // or null hides it.
            ConnectionState.CONNECTED -> if (videoState == VideoState.StateTransition.StartingEvent) ProgressView.ProgressState.Show(progressViewData) else ProgressView.ProgressState.HiddenState
        }
    }
    private val remoteVideoFlow: Flow<VideoState?> = sessionManager.remoteStates.flowOn(Dispatchers.IO)
    val remoteTileAdded: Flow<Int> = remoteVideoFlow.filterIsInstance<VideoState.Active>().map { it.tileId }
    val remoteTileRemoved: Flow<Int> = remoteVideoFlow.filterIsInstance<VideoState.TileIdState>().mapNotNull { it.tileId }
    /**
     * Only positive sizes pass, so a consumer that divides by the width, such as
     * VideoTileBinder.resizeListener, never gets a zero width from this flow; 0x720 is dropped.
     */
    val remoteVideoSize: Flow<Dimension> = remoteVideoFlow.filterIsInstance<VideoState.Active>()
        .map { it.dimension }
        .filter { it.width > 0 && it.height > 0 }
    /**
     * Emits the saved session response each time the remote video reports StoppingEvent; without
     * a saved response nothing is emitted.
     */
    val sessionStoppedEvents: Flow<ConsumableValue<SessionResponse>> = remoteVideoFlow.filterNotNull()
        .filter { it is VideoState.StateTransition.StoppingEvent }
        .mapNotNull { sessionResponse }
        .map { ConsumableValue(it) }
    /**
     * Emits the saved session response each time the remote video reports PausingEvent; without a
     * saved response nothing is emitted.
     */
    val sessionPausedEvents: Flow<ConsumableValue<SessionResponse>> = remoteVideoFlow.filterNotNull()
        .filter { it is VideoState.StateTransition.PausingEvent }
        .mapNotNull { sessionResponse }
        .map { ConsumableValue(it) }
    private val contentShareFlow: Flow<VideoState?> = sessionManager.contentShareStates.flowOn(Dispatchers.IO)
    val contentShareTileAdded: Flow<Int> = contentShareFlow.filterIsInstance<VideoState.Active>().map { it.tileId }
    val contentShareTileRemoved: Flow<Int> = contentShareFlow.filterIsInstance<VideoState.TileIdState>().mapNotNull { it.tileId }
    val isContentShareActive: Flow<Boolean> = contentShareFlow.map { it is VideoState.Active }
    val isContentSharePaused: Flow<Boolean> = contentShareFlow.map { it is VideoState.TileIdState.Paused }
    /**
     * Any StateTransition subtype counts, whether it is starting, pausing or stopping.
     */
    val isContentShareInTransition: Flow<Boolean> = contentShareFlow.map { it is VideoState.StateTransition }
    /**
     * Derived from isContentSharePaused, so a null state gives true here.
     */
    val isContentShareNotPaused: Flow<Boolean> = isContentSharePaused.map { !it }
    val isContentShareStarting: Flow<Boolean> = contentShareFlow.map { it == VideoState.StateTransition.StartingEvent }
    /**
     * The same flow instance as isContentShareActive, not a copy.
     */
    val isContentShareShown: Flow<Boolean> = isContentShareActive
    val isContentShareHidden: Flow<Boolean> = isContentShareShown.map { !it }
    // The conversation is shown again once the content share stops, the content share once it is active.
    val sessionResponseUpdates: Flow<ConsumableValue<SessionResponse>> =
        MappedParticipantWrapFlow(CompletedSessionFlow(FilterCompletedFlow(sessionManager.contentShareStates), this))
    /**
     * Also built on the raw contentShareStates and given this view model.
     */
    val sessionResponseState: Flow<ConsumableValue<SessionResponse>> =
        MappedParticipantWrapCopyFlow(SessionMapFlow(FilterSuccessEventFlow(sessionManager.contentShareStates), this))
    // The content share is sized to the screen once it is active with a usable size.
    val sessionState: Flow<Dimension> =
        ConnectedFilterFlow(MappedPayloadFlow(FilterSuccessFlow(sessionManager.contentShareStates)))
    // The remote video shows while it has a tile; the inactive title while connected without one.
    val enabledState: Flow<Boolean> = TerminalStateFlow(sessionManager.remoteStates)
    /**
     * A single RemoteVideoInactiveTitleFn instance is created when the view model is built, and
     * its invoke is used as the combine transform for every pair of values.
     */
    val loadingState: Flow<Boolean> = combine(connectionFlow, sessionManager.remoteStates, RemoteVideoInactiveTitleFn()::invoke)
    // Camera controls: switching shows while the local video is active, starting it while it is
    // stopped, stopping it otherwise; both can be used while no transition is under way.
    val activeState: Flow<Boolean> = sessionManager.localStates.connected()
    /**
     * The inverse of activeState: true for every local state other than Active, for example
     * StartingEvent.
     */
    val retryEnabled: Flow<Boolean> = sessionManager.localStates.connecting()
    val connectingState: Flow<Boolean> = ConnectingStateFlow(sessionManager.localStates)
    val retryable: Flow<Boolean> = InvertedBooleanFlow(ConnectedStateFlow(sessionManager.localStates))
    /**
     * True for Active, for Paused and for any other state that is not a StateTransition.
     */
    val retryFlowState: Flow<Boolean> = sessionManager.localStates.map { it !is VideoState.StateTransition }
    /**
     * The same flow instance as retryFlowState.
     */
    val visibleFlowState: Flow<Boolean> = retryFlowState
    private val audioStateFlow: Flow<MicrophoneState> = sessionManager.micStates.flowOn(Dispatchers.IO)
    /**
     * True only for MUTED.
     */
    val isMuted: Flow<Boolean> = audioStateFlow.mutedStatus()
    // The speaker is switched on with the session's audio, so it, like the audio, is there while
    // connected.
    val isSpeakerOn: Flow<Boolean> = connectionFlow.map { it == ConnectionState.CONNECTED }
    /**
     * Negates isMuted, so any status other than MUTED counts as unmuted here. active() gives false
     * for such a status.
     */
    val isUnmuted: Flow<Boolean> = isMuted.map { !it }
    /**
     * Emits the same values as isSpeakerOn.
     */
    val isAudioAvailable: Flow<Boolean> = connectionFlow.map { it == ConnectionState.CONNECTED }
    private val dialogEvents: MutableLiveData<DialogData> = MutableLiveData<DialogData>()
    /**
     * Carries permission rationale dialogs set by onShouldShowRationale and
     * requestRecordAudioPermission.
     */
    val dialogEventsFlow: Flow<ConsumableValue<DialogData>> = dialogEvents.toResultLiveData().asFlow()
    private val dismissEvents: MutableLiveData<Unit> = MutableLiveData<Unit>()
    /**
     * Set by onDialogDismissed for every tag other than SESSION_CLOSED_BY_EXPERT.
     */
    val dismissEventsFlow: Flow<ConsumableValue<Unit>> = dismissEvents.toResultLiveData().asFlow()
    private val errorEvents: MutableLiveData<CallError> = MutableLiveData<CallError>()
    /**
     * The last error set here is also read back by onRetry.
     */
    val errorEventsFlow: Flow<ConsumableValue<CallError>> = errorEvents.toResultLiveData().asFlow()

    /**
     * A new DialogData on each read. Its tag is the enum constant's name, so onDialogConfirmed and
     * onDialogDismissed can map it back with valueOf.
     */
    val sessionClosedDialog: DialogData
        get() = DialogData(ActiveSessionDialogTags.SESSION_CLOSED_BY_EXPERT.name, dialogs.fallback)

    /**
     * Lets callers outside the view model read the response from saved state; it can be null.
     */
    fun sessionResponseOf(): SessionResponse? = sessionResponse

    private fun postError(error: CallError) {
        // The value stays in errorEvents after it is posted, which is how onRetry can report it
        // later.
        errorEvents.value = error
    }

    /**
     * The action event is posted whether or not the call could be ended. A missing response only
     * logs a warning and skips the CallUpdateScheduler.
     */
    private fun endCallWith(event: SessionEvent) {
        val sessionId = sessionResponse?.id
        if (sessionId != null) {
            backgroundManager.endCall(sessionId)
        } else {
            logger.logWarn(message = "Can not end call. No session response provided.")
        }
        actionEvents.value = event
    }

    override fun onDialogConfirmed(tag: String) {
        // valueOf throws IllegalArgumentException for a tag that is not a constant name of
        // ActiveSessionDialogTags. Tags built in this document come from .name, so they match.
        when (ActiveSessionDialogTags.valueOf(tag)) {
            // Unlike the audio branch, this posts the event without ending the call through the
            // CallUpdateScheduler.
            ActiveSessionDialogTags.SESSION_CLOSED_BY_EXPERT -> actionEvents.value = SessionEventMapper.mapDismissedByExpert(sessionResponse)
            ActiveSessionDialogTags.CAMERA_PERMISSION -> handleCameraPermission()
            // Confirming the audio rationale ends the call as dismissed by the user.
            ActiveSessionDialogTags.AUDIO_PERMISSION -> endCallWith(SessionEventMapper.mapDismissedByUser(sessionResponse))
            else -> {}
        }
    }

    override fun onRetry() {
        // Reports the last error that was posted; if no error was ever posted, it passes null.
        actionEvents.value = SessionEvent.Unexpected(errorEvents.value)
    }

    fun handleCameraPermission() {
    }

    fun onShouldShowRationale(requiredPermissions: List<AppPermission>) {
        // first() throws NoSuchElementException on an empty list; only the first permission gets a
        // dialog.
        val permissionToRequest = requiredPermissions.first()
        dialogEvents.value = mapPermissionDialogData.dialogForPermission(permissionToRequest)
    }

    fun requestRecordAudioPermission() {
        // The dialog gets the AUDIO_PERMISSION tag, so confirming it goes through the audio branch
        // of onDialogConfirmed.
        dialogEvents.value = mapPermissionDialogData.dialogForPermission(AppPermission.RECORD_AUDIO)
    }

    fun onAudioPermissionsGranted() {
        // Starts nothing while a session is already active, so a repeated grant does not start a
        // second session.
        if (!sessionManager.isSessionActive) {
            val response = sessionResponse
            val job = response?.let {
                // Launched in viewModelScope on IO, so the start runs off the main thread and is
                // cancelled when the view model is cleared.
                viewModelScope.launch(Dispatchers.IO) {
                    sessionManager.startSession(it)
                }
            }
            // A null job means the response was missing; an error is posted instead of a silent
            // no-op.
            if (job == null) {
                postError(CallError.MissingSessionResponse)
            }
        }
    }

    fun onAudioPermissionDenied() {
        // Same event as onCameraPermissionDenied; the call is ended through endCallWith.
        endCallWith(SessionEventMapper.mapRequiredPermissionsDenied(sessionResponse))
    }

    /**
     * Leaving the screen with back ends the call as the user's choice.
     */
    fun onBackPressed() {
        endCallWith(SessionEventMapper.mapDismissedByUser(sessionResponse))
    }

    /**
     * Same path as onAudioPermissionDenied.
     */
    fun onCameraPermissionDenied() {
        endCallWith(SessionEventMapper.mapRequiredPermissionsDenied(sessionResponse))
    }

    override fun onDialogDismissed(tag: String) {
        when (ActiveSessionDialogTags.valueOf(tag)) {
            // Dismissing the expert-closed dialog posts the same event as confirming it.
            // Dismissing any other dialog, including the permission dialogs, only posts
            // dismissEvents and does not end the call.
            ActiveSessionDialogTags.SESSION_CLOSED_BY_EXPERT -> actionEvents.value = SessionEventMapper.mapDismissedByExpert(sessionResponse)
            else -> dismissEvents.value = Unit
        }
    }

    fun reconnectSession() {
        // Only starts the local video; no other SessionManager call is made.
        sessionManager.startLocalVideo()
    }

    fun cancelSession() {
        sessionManager.muteMicrophone()
    }

    fun confirmSession() {
        sessionManager.unmuteMicrophone()
    }

    fun pauseSession() {
        // Local video, then remote video, then content share; resumeSession follows the same
        // order.
        sessionManager.pauseLocalVideo()
        sessionManager.pauseRemoteVideo()
        sessionManager.pauseContentShare()
    }

    fun resumeSession() {
        sessionManager.resumeLocalVideo()
        sessionManager.resumeRemoteVideo()
        sessionManager.resumeContentShare()
    }

    fun prepareResources() {
        // Touches only the remote video; the local video and the content share keep their state.
        sessionManager.resumeRemoteVideo()
    }

    fun releaseResources() {
        sessionManager.pauseRemoteVideo()
    }

    override fun onCleared() {
        // The framework also cancels viewModelScope at this point, so a session start still
        // running on IO is cancelled as well.
        logger.logInfo(message = "Stopping session.")
        sessionManager.stopSession()
    }


    /**
     * Wraps this flow so each element becomes true only when it is Active.
     */
    private fun Flow<VideoState>.connected() = ConnectedFlow(this)

    /**
     * Emits one Boolean for each upstream value and does not skip repeats, so two Active states in
     * a row give true twice.
     */
    private class ConnectedFlow(private val upstream: Flow<VideoState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ConnectedFlowCollector(collector))
        }

        private class ConnectedFlowCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<VideoState> {

            override suspend fun emit(value: VideoState) {
                downstream.emit(value is VideoState.Active)
            }
        }
    }

    /**
     * Public, unlike the other wrappers here: true for every state other than Active.
     */
    fun Flow<VideoState>.connecting(): Flow<Boolean> = ConnectedFlow(this).inverted()

    private fun Flow<Boolean>.inverted() = InvertedFlow(this)

    /**
     * Emits each upstream Boolean negated, one output per input.
     */
    private class InvertedFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(InvertedFlowCollector(collector))
        }

        private class InvertedFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                downstream.emit(!value)
            }
        }
    }




    /**
     * Behaves the same as muted(): true only for MUTED.
     */
    private fun Flow<MicrophoneState>.mutedStatus() = MutedStatusFlow(this)

    private class MutedStatusFlow(private val upstream: Flow<MicrophoneState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(MutedStatusFlowCollector(collector))
        }

        private class MutedStatusFlowCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<MicrophoneState> {

            override suspend fun emit(value: MicrophoneState) {
                downstream.emit(value == MicrophoneState.MUTED)
            }
        }
    }

    private fun Flow<Boolean>.negated() = NegatedFlow(this)

    /**
     * Maps values in the same way as InvertedFlow, emitting each upstream Boolean negated.
     */
    private class NegatedFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(NegatedFlowCollector(collector))
        }

        private class NegatedFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                downstream.emit(!value)
            }
        }
    }



    /**
     * True only for UNMUTED. A status that is neither UNMUTED nor MUTED gives false here and from
     * muted().
     */
    private fun Flow<MicrophoneState>.active() = ActiveFlow(this)

    /**
     * Wraps the upstream collector, so nothing is emitted until this flow is collected.
     */
    private class ActiveFlow(private val upstream: Flow<MicrophoneState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ActiveFlowCollector(collector))
        }

        private class ActiveFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<MicrophoneState> {

            override suspend fun emit(value: MicrophoneState) {
                downstream.emit(value == MicrophoneState.UNMUTED)
            }
        }
    }

    private fun Flow<MicrophoneState>.muted() = MutedFlow(this)

    /**
     * Emits true only for MUTED, one output per upstream status.
     */
    private class MutedFlow(private val upstream: Flow<MicrophoneState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(MutedFlowCollector(collector))
        }

        private class MutedFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<MicrophoneState> {

            override suspend fun emit(value: MicrophoneState) {
                downstream.emit(value == MicrophoneState.MUTED)
            }
        }
    }
}
