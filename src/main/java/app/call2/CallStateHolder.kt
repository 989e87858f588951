/*
 * Keeps the current call state in a state flow that starts inactive with no ending event, logging
 * every change before publishing it to collectors.
 */
package app.call2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import logging.Logger
import ui.extensions.logInfoWithDefaultTag

class CallStateHolder(
  private val logger: Logger
) {

  /**
   * Holds the current call state.
   */
  private val stateChannel = MutableStateFlow<CallState>(CallState.Inactive(null))

  /**
   * Gets the current call state.
   */
  fun getState() = stateChannel.value

  fun setState(state: CallState) {
    logger.logInfoWithDefaultTag("Call state change '$state'")
    // Setting a state equal to the current one is still logged, but the state flow does not
    // re-emit it.
    stateChannel.value = state
  }

  fun getStateFlow(): Flow<CallState> = stateChannel
}
