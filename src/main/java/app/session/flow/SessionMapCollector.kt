package app.session.flow

import app.video.state.VideoState.Active as ActiveState
import expert.remote.SessionResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SessionMapCollector(
    private val downstream: FlowCollector<SessionResponse>,
    private val viewModel: ActiveSessionViewModel
) : FlowCollector<ActiveState> {
    /**
     * A null response emits nothing, so downstream may get fewer items than upstream states.
     */
    override suspend fun emit(value: ActiveState) {
        // The incoming state only triggers the lookup; its content is not used.
        viewModel.sessionResponseOf()?.let { downstream.emit(it) }
    }
}
