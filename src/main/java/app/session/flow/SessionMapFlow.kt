/*
 * Emits the view model's session response each time upstream emits an active state;
 * SessionMapCollector does the lookup per state and skips null responses.
 */
package app.session.flow

import app.video.state.VideoState.Active as ActiveState
import expert.remote.SessionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionMapFlow(private val upstream: Flow<ActiveState>,
                     private val viewModel: ActiveSessionViewModel
) : Flow<SessionResponse> {
    override suspend fun collect(collector: FlowCollector<SessionResponse>) {
        upstream.collect(SessionMapCollector(collector, viewModel))
    }
}
