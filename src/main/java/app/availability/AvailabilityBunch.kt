/*
 * Carries the mapped rows, the store to highlight and whether it is the user's store.
 */
package app.availability

import app.content.Store

data class AvailabilityBunch(
  val availabilityItemModel: List<AvailabilityItem>,
  val highlightedStore: Store?,
  val isUserStore: Boolean
)
