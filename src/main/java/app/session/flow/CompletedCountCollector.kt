/*
 * Forwards the tile id of each stopped state downstream as an Int.
 */
package app.session.flow

import app.video.state.VideoState.TileIdState.Stopped as StoppedState
import kotlinx.coroutines.flow.FlowCollector

class CompletedCountCollector(private val downstream: FlowCollector<Int>) : FlowCollector<StoppedState> {
    override suspend fun emit(value: StoppedState) {
        // A null tile id emits nothing, so the downstream count can be shorter than the input.
        value.tileId?.let { downstream.emit(it) }
    }
}
