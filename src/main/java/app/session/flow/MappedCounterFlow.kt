/*
 * Maps each upstream VideoState, expected to be Stopped, to its tile id as a nullable Int.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedCounterFlow(private val upstream: Flow<VideoState>) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(MappedCounterCollector(collector))
    }

    class MappedCounterCollector(private val collector: FlowCollector<Int?>) : FlowCollector<VideoState> {
        override suspend fun emit(value: VideoState) {
            // Any other state makes this cast throw a ClassCastException, which fails the collect.
            value as VideoState.TileIdState.Stopped
            collector.emit(value.tileId)
        }
    }
}
