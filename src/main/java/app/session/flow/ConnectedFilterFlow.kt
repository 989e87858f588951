/*
 * Forwards only those Dimension values from an upstream flow that have a positive width and
 * height, collecting the upstream once per collect call.
 */
package app.session.flow

import app.solnono.Dimension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectedFilterFlow(private val upstream: Flow<Dimension>) : Flow<Dimension> {

    override suspend fun collect(collector: FlowCollector<Dimension>) {
        upstream.collect(ConnectedCollector(collector))
    }

    class ConnectedCollector(private val collector: FlowCollector<Dimension>) :
        FlowCollector<Dimension> {
        override suspend fun emit(event: Dimension) {
            // Both sides must be above zero: 640x0 and 0x0 are dropped, while 640x480 passes.
            if (event.width > 0 && event.height > 0) {
                collector.emit(event)
            }
        }
    }
}
