/*
 * Bundles a dashboard feed of content elements with closable ids, feedback entries and favorites
 * as one read-only value.
 */
package app.dashboard.model

import app.content.ContentElement
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData

data class DashboardFeedBunch(
  val closableIds: Set<String>,
  val dashboardFeed: List<ContentElement>,
  val feedback: List<ContentFeedbackData>,
  val favorites: List<Favorite>
)
