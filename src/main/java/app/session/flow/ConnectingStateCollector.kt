/*
 * Maps each upstream VideoState to a Boolean: true for TileIdState.Stopped or
 * TileIdState.InitialState, false otherwise. The cast throws ClassCastException for null or a
 * non-VideoState value.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectingStateCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as VideoState
        val isInConnectingState: Boolean = event is VideoState.TileIdState.Stopped ||
                event is VideoState.TileIdState.InitialState
        downstream.emit(isInConnectingState)
    }
}
