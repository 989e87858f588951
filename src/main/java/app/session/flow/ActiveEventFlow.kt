/*
 * Restricts an upstream flow to VideoState.Active values by running each collection through a
 * fresh ActiveEventCollector wrapping the caller's collector.
 */
package app.session.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveEventFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ActiveEventCollector(collector))
    }
}
