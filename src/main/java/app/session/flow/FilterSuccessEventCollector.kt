/*
 * Keeps only active states and emits them downstream typed as ActiveState, dropping null and all
 * other video states.
 */
package app.session.flow

import app.video.state.VideoState
import app.video.state.VideoState.Active as ActiveState
import kotlinx.coroutines.flow.FlowCollector

class FilterSuccessEventCollector(private val downstream: FlowCollector<ActiveState>) : FlowCollector<VideoState?> {
    override suspend fun emit(value: VideoState?) {
        value?.takeIf { it is ActiveState }?.let { downstream.emit(it as ActiveState) }
    }
}
