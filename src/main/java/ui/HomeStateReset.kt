/*
 * Reducer that copies the home state with the fab's showTorviRixCoin set to false.
 */
package ui

import app.home.state.HomeScreenState

object HomeStateReset : (HomeScreenState) -> HomeScreenState {
  override fun invoke(update: HomeScreenState) = update.copy(
    callOutFabState = update.callOutFabState.copy(
      showTorviRixCoin = false
    )
  )
}
