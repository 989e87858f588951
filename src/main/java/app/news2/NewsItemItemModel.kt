/*
 * Holds one news card's data: optional texts, image, target URL, tracking data and a mutable
 * vertical offset.
 */
package app.news2

import app.content.TrackingData
import app.imaging.ImageSource

data class NewsItemItemModel(
    val description: String?,
    val id: String,
    val image: ImageSource,
    val targetUrl: String,
    val title: String?,
    val trackingData: TrackingData?,
    var verticalOffset: Int
)
