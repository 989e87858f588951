/*
 * Holds one rating submission: content id, list position, verdict and optional tracking data.
 */
package app.favorite.state

import app.content.TrackingData
import de.braletix.app.data.graphql.type.Verdict

data class FeedbackData(val contentId: String, val itemPosition: Int, val rating: Verdict, val trackingData: TrackingData?)
