/*
 * Narrows a video state flow to a flow of ActiveState by collecting upstream through
 * FilterSuccessEventCollector on every collect call.
 */
package app.session.flow

import app.video.state.VideoState
import app.video.state.VideoState.Active as ActiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterSuccessEventFlow(private val upstream: Flow<VideoState>) : Flow<ActiveState> {
    override suspend fun collect(collector: FlowCollector<ActiveState>) {
        upstream.collect(FilterSuccessEventCollector(collector))
    }
}
