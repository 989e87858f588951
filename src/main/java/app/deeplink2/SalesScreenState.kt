/*
 * Sales screen state, whose defaults give a fresh FAB state and a hidden badge.
 */
package app.deeplink2

import app.callout.CallOutFabState

data class SalesScreenState(
  val callOutFabState: CallOutFabState = CallOutFabState(),
  val isNotificationBadgeVisible: Boolean = false,
)
