/*
 * Builds a flow of session events from the state flow of ErrorUiHelper's notification manager.
 * States are deduplicated, filtered to CallState.Inactive by CallEndedFlow, then mapped by
 * CallEndedMappedFlow to their wentInactiveWith event. The two wrapper flows must stay in this
 * order, because the mapping collector casts every value it receives to Inactive.
 */
package app.call

import app.call2.CallState
import app.call2.SessionEvent
import app.ui3.ErrorUiHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

/**
 * Emits the session event carried by each call state that went inactive.
 */
class StreamCallEndedUseCase {

    private fun getCallStateFlow(): Flow<CallState> {
        // When there is no notification manager, this logs an error and returns an empty flow, so
        // collectors complete at once with no events.
        return ErrorUiHelper.getNotificationManager()?.getStateFlow() ?: run {
            Timber.e("Call SDK not initialized")
            emptyFlow()
        }
    }

    operator fun invoke(): Flow<SessionEvent> {
        // distinctUntilChanged drops consecutive equal states, so the same Inactive state repeated
        // in a row yields at most one event.
        val flow = getCallStateFlow().distinctUntilChanged()
        return CallEndedFlow(source = flow)
            .callEndedMapping()
    }

    // Passes on only inactive call states
    private class CallEndedFlow(private val source: Flow<Any?>) : Flow<Any?> {
        private class CallEndedFilterCollector(private val collector: FlowCollector<Any?>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value is CallState.Inactive) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(CallEndedFilterCollector(collector))
        }
    }

    private fun Flow<Any?>.callEndedMapping(): Flow<SessionEvent> {
        return CallEndedMappedFlow(source = this)
    }

    // Maps each inactive call state to its session event, skipping those without one
    private class CallEndedMappedFlow(private val source: Flow<Any?>) : Flow<SessionEvent> {
        private class CallEndedMappingCollector(private val collector: FlowCollector<SessionEvent>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // An unchecked cast: any non-Inactive value here would throw ClassCastException,
                // which the filter placed before it prevents.
                val inactiveCallState = value as CallState.Inactive
                inactiveCallState.wentInactiveWith?.let { nextState ->
                    collector.emit(nextState)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<SessionEvent>) {
            source.collect(CallEndedMappingCollector(collector))
        }
    }

}
