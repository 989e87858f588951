/*
 * Filters an upstream flow down to TileIdState values by collecting it through a fresh
 * StatusEventCollector on every collect call.
 */
package app.session.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StatusEventFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StatusEventCollector(collector))
    }
}
