/*
 * Maps each upstream VideoState to the Dimension that its Active state carries, giving one output
 * per input.
 */
package app.session.flow

import app.solnono.Dimension
import app.video.state.VideoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPayloadFlow(private val upstream: Flow<VideoState>) : Flow<Dimension> {

    override suspend fun collect(collector: FlowCollector<Dimension>) {
        upstream.collect(MappedPayloadCollector(collector))
    }

    class MappedPayloadCollector(private val collector: FlowCollector<Dimension>) : FlowCollector<VideoState> {
        override suspend fun emit(value: VideoState) {
            // A non-Active value fails this cast and aborts the collect, and zero sizes pass
            // through unchecked.
            val idState = value as VideoState.Active
            collector.emit(idState.dimension)
        }
    }
}
