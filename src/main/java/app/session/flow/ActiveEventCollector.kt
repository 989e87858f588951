/*
 * Forwards a value downstream only when it is a VideoState.Active; every other value, null
 * included, is dropped without emitting.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveEventCollector(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is VideoState.Active)
            downstream.emit(value)
    }
}
