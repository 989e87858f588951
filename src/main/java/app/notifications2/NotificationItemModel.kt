/*
 * Immutable view data for one notification row, with display texts wrapped for later resolution,
 * and produced by NotificationItemMapper.
 */
package app.notifications2

import app.content.TrackingData
import app.imaging.ImageSource
import app.text.TextWrapper

data class NotificationItemModel(
  val date: TextWrapper,
  val id: String,
  val imageUrl: String,
  val isUnread: Boolean,
  val subtitle: TextWrapper,
  val targetUrl: String?,
  val title: TextWrapper,
  val trackingData: TrackingData?,
  val typeIcon: ImageSource
)
