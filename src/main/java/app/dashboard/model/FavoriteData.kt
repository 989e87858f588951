package app.dashboard.model

import app.tracking2.AnalyticsEvents
import app.content.TrackingData
import tracking.TrackingDetail

data class FavoriteData(
  val favorizationId: String,
  val positionHorizontal: Int,
  val positionVertical: Int,
  val trackingData: TrackingData?
){
  /**
   * Returns the detail events for the positions that are set; -1 marks an unset position.
   * @return List<TrackingDetail>
   */
  fun getPositions(): List<TrackingDetail> {
    // When both positions are set, the horizontal one comes first. When neither is set, the list
    // is empty.
    val tracking = mutableListOf<TrackingDetail>()
    if (positionHorizontal != -1) {
      tracking.add(AnalyticsEvents.createPrimaryEvent(positionHorizontal))
    }
    if (positionVertical != -1) {
      tracking.add(AnalyticsEvents.createSecondaryEvent(positionVertical))
    }

    return tracking
  }

  /**
   * The empty companion lets extension functions be declared on FavoriteData itself.
   */
  companion object
}
