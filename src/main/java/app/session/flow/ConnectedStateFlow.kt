/*
 * Turns an upstream flow of VideoState values into a Boolean flow through ConnectedStateCollector,
 * giving exactly one emission per upstream value.
 */
package app.session.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedStateFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ConnectedStateCollector(collector))
    }
}
