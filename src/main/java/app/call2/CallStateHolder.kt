package app.call2

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.Logger
import ui.extensions.logInfoWithDefaultTag
import ui.extensions.offerCatching

class CallStateHolder(
  private val logger: Logger
) {

  /**
   * Holds the current call state.
   */
  private val stateChannel = ConflatedBroadcastChannel<CallState>(CallState.Inactive(null))

  /**
   * Gets the current call state.
   */
  fun getState() = stateChannel.value

  fun setState(state: CallState) {
    logger.logInfoWithDefaultTag("Call state change '$state'")
    stateChannel.offerCatching(state)
  }

  /**
   * Setting an equal state twice emits only once to collectors.
   */
  fun getStateFlow(): Flow<CallState> = stateChannel.asFlow().distinctUntilChanged()
}
