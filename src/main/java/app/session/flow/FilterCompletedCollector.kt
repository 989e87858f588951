/*
 * Passes only stopped states downstream, dropping null and every other video state.
 */
package app.session.flow

import app.video.state.VideoState
import app.video.state.VideoState.TileIdState.Stopped as StoppedState
import kotlinx.coroutines.flow.FlowCollector

class FilterCompletedCollector(private val downstream: FlowCollector<StoppedState>) : FlowCollector<VideoState?> {
    override suspend fun emit(value: VideoState?) {
        // The cast cannot fail because takeIf has already checked the type.
        value?.takeIf { it is StoppedState }?.let { downstream.emit(it as StoppedState) }
    }
}
