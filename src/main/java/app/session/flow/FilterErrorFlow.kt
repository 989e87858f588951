/*
 * Emits only the active states of the upstream video state flow by collecting through
 * FilterErrorCollector.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterErrorFlow(private val upstream: Flow<VideoState>) : Flow<VideoState> {
    override suspend fun collect(collector: FlowCollector<VideoState>) {
        upstream.collect(FilterErrorCollector(collector))
    }
}
