/*
 * Emits the negation of each upstream value, so true becomes false; null or a non-Boolean value
 * throws on the cast.
 */
package app.session.flow

import kotlinx.coroutines.flow.FlowCollector

internal class InvertedBooleanCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as Boolean).not())
    }
}
