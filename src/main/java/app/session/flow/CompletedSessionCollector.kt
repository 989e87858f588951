package app.session.flow

import app.video.state.VideoState
import expert.remote.SessionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes non-null VideoState, so unlike the filter collectors it never has to handle null.
 */
internal class CompletedSessionCollector(private val downstream: FlowCollector<SessionResponse>,
                                private val viewModel: ActiveSessionViewModel
) : FlowCollector<VideoState> {
    /**
     * Null responses are skipped. Each upstream state causes its own lookup, so repeated states
     * mean repeated lookups.
     */
    override suspend fun emit(value: VideoState) {
        // The incoming state only triggers the lookup; its content is not used.
        viewModel.sessionResponseOf()?.let { downstream.emit(it) }
    }
}
