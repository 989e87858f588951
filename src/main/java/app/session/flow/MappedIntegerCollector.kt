/*
 * Casts each value to VideoState.TileIdState and emits its tileId only when that id is non-null,
 * so id-less states produce nothing; other types throw.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.FlowCollector

internal class MappedIntegerCollector(private val downstream: FlowCollector<Int>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as VideoState.TileIdState).tileId?.let {
            downstream.emit(it)
        }
    }
}
