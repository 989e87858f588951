package app.session.flow

import app.call.attendee.ExpertState
import app.solnono.ConsumableValue
import dialog.DialogData
import kotlinx.coroutines.flow.FlowCollector

internal class ResultWrapperCollector(
    private val downstream: FlowCollector<ConsumableValue<DialogData>>,
    private val viewModel: ActiveSessionViewModel
) : FlowCollector<Any?> {
    /**
     * A non-Attendee value, null included, fails the cast and throws before anything is emitted.
     */
    override suspend fun emit(value: Any?) {
        // The attendee itself is not used; every upstream value maps to the same dialog.
        value as ExpertState
        // A new wrapper is built for every upstream value.
        val result = ConsumableValue(viewModel.sessionClosedDialog)
        downstream.emit(result)
    }
}
