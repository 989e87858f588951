/*
 * Maps each active state to its tile id and emits that Int downstream, one for one.
 */
package app.session.flow

import app.video.state.VideoState.Active as ActiveState
import kotlinx.coroutines.flow.FlowCollector

class IntegerMapCollector(private val downstream: FlowCollector<Int>) : FlowCollector<ActiveState> {
    override suspend fun emit(value: ActiveState) {
        downstream.emit(value.tileId)
    }
}
