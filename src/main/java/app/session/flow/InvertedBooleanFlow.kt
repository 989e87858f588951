/*
 * Negates every Boolean from the upstream flow by collecting it through a new
 * InvertedBooleanCollector, giving one emission per upstream value.
 */
package app.session.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvertedBooleanFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(InvertedBooleanCollector(collector))
    }
}
