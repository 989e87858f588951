/*
 * Passes a video state downstream unchanged only if it is an active state; null and other states
 * emit nothing.
 */
package app.session.flow

import app.video.state.VideoState
import app.video.state.VideoState.Active as ActiveState
import kotlinx.coroutines.flow.FlowCollector

class FilterSuccessCollector(private val downstream: FlowCollector<VideoState>) : FlowCollector<VideoState?> {
    override suspend fun emit(value: VideoState?) {
        value?.takeIf { it is ActiveState }?.let { downstream.emit(it) }
    }
}
