/*
 * Replaces every upstream ExpertState with a new ConsumableValue wrapping the view model's
 * sessionClosedDialog, which is read at each emission, via ResultWrapperCollector; non-ExpertState
 * values throw.
 */
package app.session.flow

import app.solnono.ConsumableValue
import dialog.DialogData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultWrapperFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: ActiveSessionViewModel) : Flow<ConsumableValue<DialogData>> {
    override suspend fun collect(collector: FlowCollector<ConsumableValue<DialogData>>) {
        upstream.collect(ResultWrapperCollector(collector, viewModel))
    }
}
