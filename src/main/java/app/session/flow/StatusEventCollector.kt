/*
 * Passes only VideoState.TileIdState values downstream, unchanged; every other value, null
 * included, is dropped, so downstream sees only TileIdState values.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.FlowCollector

internal class StatusEventCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is VideoState.TileIdState) {
            downstream.emit(value)
        }
    }
}
