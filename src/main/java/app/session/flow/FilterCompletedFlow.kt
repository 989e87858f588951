/*
 * Narrows a flow of video states to stopped states; each collect call wraps the given collector in
 * a fresh FilterCompletedCollector.
 */
package app.session.flow

import app.video.state.VideoState
import app.video.state.VideoState.TileIdState.Stopped as StoppedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterCompletedFlow(private val upstream: Flow<VideoState>) : Flow<StoppedState> {
    override suspend fun collect(collector: FlowCollector<StoppedState>) {
        upstream.collect(FilterCompletedCollector(collector))
    }
}
