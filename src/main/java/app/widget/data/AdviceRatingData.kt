/*
 * Holds an advice rating entry as an AdviceItem: its texts, the rated issue and its contact
 * channel, visibility and optional tracking.
 */
package app.widget.data

import app.content.TrackingData
import de.braletix.app.data.graphql.type.ContactChannel

data class AdviceRatingData(
    val bottomText: String,
    val id: String,
    val issueId: String,
    val issueType: ContactChannel,
    val isVisible: Boolean,
    val title: String,
    val trackingData: TrackingData?
) : AdviceItem
