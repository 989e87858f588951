/*
 * Advice item for a TorviRix entry: its status and phase, title, image URL, link, last seen points
 * and optional tracking data.
 */
package app.widget.data

import app.content.TorviRixPhase
import app.content.TorviRixStatus
import app.content.Link
import app.content.TrackingData

data class TorviRixData(
    val status: TorviRixStatus,
    val title: String,
    val phase: TorviRixPhase,
    val imageUrl: String,
    val link: Link,
    val lastSeenPoints: Int,
    val trackingData: TrackingData?
) : AdviceItem
