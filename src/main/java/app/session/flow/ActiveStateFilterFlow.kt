/*
 * Filters an upstream VideoState flow down to the InitialState and Stopped tile states. Each
 * collect starts a fresh upstream collection, wrapped in the filtering collector.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveStateFilterFlow(private val upstream: Flow<VideoState>) : Flow<VideoState> {

    override suspend fun collect(collector: FlowCollector<VideoState>) {
        upstream.collect(ActiveStateCollector(collector))
    }

    class ActiveStateCollector(private val collector: FlowCollector<VideoState>) : FlowCollector<VideoState> {
        override suspend fun emit(value: VideoState) {
            // Any other state, such as Active, is dropped silently.
            if(value is VideoState.TileIdState.InitialState || value is VideoState.TileIdState.Stopped) {
                collector.emit(value)
            }
        }
    }
}
