/*
 * Maps each upstream VideoState, expected to be Active, to its Int tile id.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedIntFlow(private val upstream: Flow<VideoState>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MappedIntCollector(collector))
    }

    class MappedIntCollector(private val collector: FlowCollector<Int>) : FlowCollector<VideoState> {
        override suspend fun emit(value: VideoState) {
            // Upstream must emit only Active states, because anything else fails this cast and
            // aborts the collect.
            value as VideoState.Active
            collector.emit(value.tileId)
        }
    }
}
