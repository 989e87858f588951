/*
 * Turns an upstream flow of participant responses into a flow of ConsumableValue wrappers. It
 * emits one wrapper per response, in order, and drops nothing; collection is cold and happens once
 * per collector.
 */
package app.session.flow

import app.solnono.ConsumableValue
import expert.remote.SessionResponse as Participant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedParticipantWrapFlow(private val upstream: Flow<Participant>) :
    Flow<ConsumableValue<Participant>> {

    override suspend fun collect(collector: FlowCollector<ConsumableValue<Participant>>) {
        upstream.collect(MappedParticipantWrapCollector(collector))
    }

    class MappedParticipantWrapCollector(private val collector: FlowCollector<ConsumableValue<Participant>>) :
        FlowCollector<Participant> {
        override suspend fun emit(value: Participant) {
            // Emission suspends until the downstream collector returns.
            collector.emit(ConsumableValue(value))
        }
    }

}
