/*
 * Turns a flow of stopped states into a flow of their non-null tile ids by collecting upstream
 * through CompletedCountCollector.
 */
package app.session.flow

import app.video.state.VideoState.TileIdState.Stopped as StoppedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompletedCountFlow(private val upstream: Flow<StoppedState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CompletedCountCollector(collector))
    }
}
