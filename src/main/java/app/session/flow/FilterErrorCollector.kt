/*
 * Forwards only active video states downstream, still typed as VideoState, and drops null and
 * every other state.
 */
package app.session.flow

import app.video.state.VideoState
import app.video.state.VideoState.Active as ActiveState
import kotlinx.coroutines.flow.FlowCollector

class FilterErrorCollector(private val downstream: FlowCollector<VideoState>) : FlowCollector<VideoState?> {
    override suspend fun emit(value: VideoState?) {
        value?.takeIf { it is ActiveState }?.let { downstream.emit(it) }
    }
}
