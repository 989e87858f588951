/*
 * Emits a session response from the view model each time upstream emits a video state, through
 * CompletedSessionCollector, which skips null lookups.
 */
package app.session.flow

import app.video.state.VideoState
import expert.remote.SessionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompletedSessionFlow(private val upstream: Flow<VideoState>,
                           private val viewModel: ActiveSessionViewModel
) : Flow<SessionResponse> {
    override suspend fun collect(collector: FlowCollector<SessionResponse>) {
        upstream.collect(CompletedSessionCollector(collector, viewModel))
    }
}
