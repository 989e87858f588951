/*
 * Reduces an attendee state flow to its LEFT events. Each collect wraps the downstream collector
 * and subscribes to the upstream anew.
 */
package app.session.flow

import app.call.attendee.ExpertState as AttendeeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LeftEventFilterFlow(private val upstream: Flow<AttendeeState>) : Flow<AttendeeState> {

    override suspend fun collect(collector: FlowCollector<AttendeeState>) {
        upstream.collect(LeftEventCollector(collector))
    }

    class LeftEventCollector(private val collector: FlowCollector<AttendeeState>) : FlowCollector<AttendeeState> {
        override suspend fun emit(event: AttendeeState) {
            // Repeated LEFT values all pass through, and every other state is dropped.
            if(event == AttendeeState.LEFT) {
                collector.emit(event)
            }
        }
    }
}
