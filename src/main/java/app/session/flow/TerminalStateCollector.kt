/*
 * Emits true for VideoState.Active, TileIdState.Paused, or a PausingEvent or StoppingEvent
 * transition, and false for any other state; null or a non-VideoState value throws.
 */
package app.session.flow

import app.video.state.VideoState
import kotlinx.coroutines.flow.FlowCollector

internal class TerminalStateCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as VideoState
        val isInTerminalState: Boolean =
            event is VideoState.Active || event is VideoState.TileIdState.Paused || event is VideoState.StateTransition.PausingEvent
                    || event is VideoState.StateTransition.StoppingEvent
        downstream.emit(isInTerminalState)
    }
}
