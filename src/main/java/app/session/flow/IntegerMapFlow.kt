/*
 * Turns a flow of active states into a flow of their tile ids by collecting upstream through
 * IntegerMapCollector.
 */
package app.session.flow

import app.video.state.VideoState.Active as ActiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerMapFlow(private val upstream: Flow<ActiveState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntegerMapCollector(collector))
    }
}
