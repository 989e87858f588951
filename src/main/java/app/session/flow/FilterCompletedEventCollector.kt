/*
 * Forwards a video state downstream only when it is a stopped state; null input and any other
 * state emit nothing.
 */
package app.session.flow

import app.video.state.VideoState
import app.video.state.VideoState.TileIdState.Stopped as StoppedState
import kotlinx.coroutines.flow.FlowCollector

class FilterCompletedEventCollector(private val downstream: FlowCollector<StoppedState>) : FlowCollector<VideoState?> {
    override suspend fun emit(value: VideoState?) {
        value?.takeIf { it is StoppedState }?.let { downstream.emit(it as StoppedState) }
    }
}
