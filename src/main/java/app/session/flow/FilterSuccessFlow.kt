/*
 * Filters the upstream video states down to active ones, keeping the VideoState type, through
 * FilterSuccessCollector.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterSuccessFlow(private val upstream: Flow<VideoState>) : Flow<VideoState> {
    override suspend fun collect(collector: FlowCollector<VideoState>) {
        upstream.collect(FilterSuccessCollector(collector))
    }
}
