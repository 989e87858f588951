/*
 * Wraps every participant response from the upstream flow in a new ConsumableValue, giving one
 * output per input. It subscribes to the upstream again on each collect.
 */
package app.session.flow

import app.solnono.ConsumableValue
import expert.remote.SessionResponse as Participant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedParticipantWrapCopyFlow(private val upstream: Flow<Participant>) :
    Flow<ConsumableValue<Participant>> {

    override suspend fun collect(collector: FlowCollector<ConsumableValue<Participant>>) {
        upstream.collect(MappedParticipantWrapCopyCollector(collector))
    }

    class MappedParticipantWrapCopyCollector(private val collector: FlowCollector<ConsumableValue<Participant>>) :
        FlowCollector<Participant> {
        override suspend fun emit(value: Participant) {
            // Equal responses still produce separate wrapper instances.
            collector.emit(ConsumableValue(value))
        }
    }

}
