/*
 * Projects upstream TileIdState values onto their tile ids through MappedIntegerCollector; values
 * whose id is null are skipped, not emitted.
 */
package app.session.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedIntegerFlow(private val upstream: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MappedIntegerCollector(collector))
    }
}
