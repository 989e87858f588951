package app.session.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.background.CallUpdateScheduler
import app.video.state.VideoState
import dialog.DialogHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import microphone.MicrophoneStatus
import progress.ProgressViewData
import session.SessionManager

class ActiveSessionViewModel(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val permissionDialogMapper: PermissionDialogMapper,
    private val callUpdateScheduler: CallUpdateScheduler,
    private val dialogs: DialogHolder,
    private val viewsHolder: ProgressViewData,
    private val sessionManager: SessionManager,
) : ViewModel() {


    /**
     * Maps each VideoState to whether it is ActiveState. The value is computed per element, with
     * no buffering or deduplication, so repeated states emit repeated values.
     */
    private fun Flow<VideoState>.connected() = ConnectedFlow(this)

    /**
     * Cold wrapper: every collect re-collects the upstream and emits in the collector's coroutine.
     */
    private class ConnectedFlow(private val upstream: Flow<VideoState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ConnectedFlowCollector(collector))
        }

        private class ConnectedFlowCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<VideoState> {

            override suspend fun emit(value: VideoState) {
                downstream.emit(value is VideoState.ActiveState)
            }
        }
    }

    /**
     * True for every state except ActiveState, including states seen before the session first
     * becomes active.
     */
    fun Flow<VideoState>.connecting(): Flow<Boolean> = ConnectedFlow(this).inverted()

    private fun Flow<Boolean>.inverted() = InvertedFlow(this)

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
     * Same mapping as muted(): true only for MUTED.
     */
    private fun Flow<MicrophoneStatus>.mutedStatus() = MutedStatusFlow(this)

    private class MutedStatusFlow(private val upstream: Flow<MicrophoneStatus>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(MutedStatusFlowCollector(collector))
        }

        private class MutedStatusFlowCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<MicrophoneStatus> {

            override suspend fun emit(value: MicrophoneStatus) {
                downstream.emit(value == MicrophoneStatus.MUTED)
            }
        }
    }

    /**
     * Same behaviour as inverted(): each value is flipped one to one.
     */
    private fun Flow<Boolean>.negated() = NegatedFlow(this)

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
     * True only for ACTIVE. A status that is neither ACTIVE nor MUTED gives false here and from
     * muted().
     */
    private fun Flow<MicrophoneStatus>.active() = ActiveFlow(this)

    private class ActiveFlow(private val upstream: Flow<MicrophoneStatus>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ActiveFlowCollector(collector))
        }

        private class ActiveFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<MicrophoneStatus> {

            override suspend fun emit(value: MicrophoneStatus) {
                downstream.emit(value == MicrophoneStatus.ACTIVE)
            }
        }
    }

    private fun Flow<MicrophoneStatus>.muted() = MutedFlow(this)

    private class MutedFlow(private val upstream: Flow<MicrophoneStatus>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(MutedFlowCollector(collector))
        }

        private class MutedFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<MicrophoneStatus> {

            override suspend fun emit(value: MicrophoneStatus) {
                downstream.emit(value == MicrophoneStatus.MUTED)
            }
        }
    }
}
